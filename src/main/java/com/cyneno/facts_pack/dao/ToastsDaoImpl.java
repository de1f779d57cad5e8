/*
 * Reads and updates rows through the SQL statements in Constants on a connection supplied by the
 * caller. Queries map cursor columns by position into model objects. Updates run inside a
 * transaction and report success as a boolean. SQL errors come back as empty, zero or false
 * results instead of exceptions.
 */
package com.cyneno.facts_pack.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cyneno.facts_pack.model.Competition;
import com.cyneno.facts_pack.model.MysteriesTitleModel;
import com.cyneno.facts_pack.model.ToastsModel;
import com.cyneno.facts_pack.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ToastsDaoImpl implements ToastsDaoI {

    @Override
    public MysteriesTitleModel[] getMysteriesTitle(SQLiteDatabase db) {

        List<MysteriesTitleModel> titles_model = new ArrayList<>();

        Cursor jokes_cursor = null;
        // Any failure here leaves the cursor null, so the method returns an empty array instead of
        // throwing.
        try {
            jokes_cursor = db.rawQuery(Constants.GET_COMPETITION_CATEGORIES,
                    new String[]{});
        }catch (Exception e)
        {}
        if (jokes_cursor != null) {
                if (jokes_cursor.moveToFirst()) {
                    for (; ; ) {
                        MysteriesTitleModel  title_model = new MysteriesTitleModel();
                        // Columns are read by position: 0 is the id, 1 the title, 2 the read flag,
                        // where only 1 means read.
                        title_model.setId(jokes_cursor.getInt(0));
                        title_model.setMysterieTitle(jokes_cursor.getString(1));
                        title_model.setRead(jokes_cursor.getInt(2)==1);
                        titles_model.add(title_model);
                        if (!jokes_cursor.moveToNext()) break;
                    }
                }
                jokes_cursor.close();

        }

        return titles_model.toArray(new MysteriesTitleModel[titles_model.size()]);
    }

    @Override
    public ToastsModel getJokesPortion(SQLiteDatabase db, int amount, int pointer) {
        // A pointer of -1 is queried as 0. The page size bound is Constants.JOKES_AMOUNT_ON_PAGE,
        // not amount.
        Cursor jokes_cursor = db.rawQuery(Constants.GET_COMPETITIONS_PORTION_FROM_POINTER,
                new String[]{pointer==-1 ? String.valueOf(0) : String.valueOf(pointer),
                        String.valueOf(Constants.JOKES_AMOUNT_ON_PAGE)});
        ToastsModel jokes = null;

        List<Competition> competitions = new ArrayList<>();

        if(jokes_cursor!=null) {
            // The model is created whenever a cursor exists, so with no rows it comes back with
            // jokes unset and pointer 0.
            jokes = new ToastsModel();
            if (jokes_cursor.moveToFirst()) {
                boolean is_joke_pointer_set = false;
                for (;;) {
                    Competition competition = new Competition();
                    //Obsługa blobów
                    competition.setCompetition(new String(jokes_cursor.getBlob(0)));
                    //ID
                    competition.setId(jokes_cursor.getInt(1));
                    competition.setTitle(jokes_cursor.getString(2));
                    competitions.add(competition);
                    if(!is_joke_pointer_set){
                        // Set once, to the first row's id minus one; e.g. rows with ids 11 to 20
                        // give 10.
                        jokes.setJoke_pointer(jokes_cursor.getInt(1)-1);
                        is_joke_pointer_set=true;
                    }
                    if (!jokes_cursor.moveToNext()) break;
                }
                jokes.setJokes(competitions);
            }
            jokes_cursor.close();
            // When amount is 24 and a row matches, the pointer instead moves to the last row's id,
            // so the next call continues after it.
            if(amount==24 && !competitions.isEmpty()) jokes.setJoke_pointer(competitions.get(competitions.size() - 1).getId());
        }
        return jokes;
    }

    @Override
    public boolean updateReadToast(SQLiteDatabase db, int id, boolean is_readed) {

        try {
            db.beginTransaction();
            db.execSQL(Constants.UPDATE_READ_TOAST,new String[]{
                    String.valueOf(is_readed ? 1 : 0),String.valueOf(id)
            });

            db.setTransactionSuccessful();
            // Returning inside try still runs finally, and endTransaction commits because the
            // transaction was marked successful.
            return true;
        }catch (SQLException e)
        {
           // The transaction was not marked successful, so endTransaction in finally rolls the
           // update back.
           return false;
        }
        finally {
            db.endTransaction();
        }

    }

    @Override
    public int getFavoriteToastsAmount(SQLiteDatabase db) {

        int liked = 0;

        Cursor cursor;
        try {
             // The query binds 1 as its only argument.
             cursor = db.rawQuery(Constants.GET_FAVORITE_TOASTS_AMOUNT, new String[]{
                     String.valueOf(1)
             });

            // No rows gives 0.
            if(!cursor.moveToFirst()) return liked;
            do {
                // If several rows come back, the last row's first column is the result.
                liked = cursor.getInt(0);
            } while (cursor.moveToNext());
            cursor.close();
        }catch (SQLException e)
        {

        }
        return liked;
    }

    @Override
    public boolean setCategoryAmount(SQLiteDatabase db, int id, int categoryAmount) {

        try {
            db.beginTransaction();

            // Arguments bind in order: the amount first, then the id.
            db.execSQL(Constants.SET_CATEGORIES_AMOUNT,
                    new String[]{String.valueOf(categoryAmount),String.valueOf(id)});

            db.setTransactionSuccessful();
            return true;
        }catch (SQLException e)
        {

        }
        finally {
            db.endTransaction();
        }
        // Reached only after an SQLException, once the transaction has been rolled back.
        return false;
    }


}
