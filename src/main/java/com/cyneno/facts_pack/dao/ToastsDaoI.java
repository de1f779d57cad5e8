/*
 * Data access operations on a caller-supplied SQLite connection: listing category titles, reading
 * a page of entries from a pointer, setting read flags and category amounts, and counting
 * favorites.
 */
package com.cyneno.facts_pack.dao;

import android.database.sqlite.SQLiteDatabase;

import com.cyneno.facts_pack.model.MysteriesTitleModel;
import com.cyneno.facts_pack.model.ToastsModel;

public interface ToastsDaoI {

    MysteriesTitleModel[] getMysteriesTitle(SQLiteDatabase db);
    
    ToastsModel getJokesPortion(SQLiteDatabase db, int amount, int pointer);

    boolean updateReadToast(SQLiteDatabase db, int id, boolean is_readed);

    int getFavoriteToastsAmount(SQLiteDatabase db);

    boolean setCategoryAmount(SQLiteDatabase db, int id, int categoryAmount);

}
