/*
 * Opens the app's SQLite database through one shared helper and hands out one shared DAO instance.
 * Callers get a writable connection from getSqlLiteConnection and pass it to the DAO methods.
 * Upgrades add and fill a reading-time column on the articles table. createDataBase reports
 * whether a large enough database file already exists and, if not, opens and closes a writable
 * database once.
 */
package com.cyneno.facts_pack.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyneno.facts_pack.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Built on the first getSqlLiteConnection call; the context passed on later calls is ignored.
     */
    private static DataBaseHelper db=null;
    private static ToastsDaoI jokesDAO = null;
    private final String ADD_TIME_TO_READ_COLUMN = "alter table articles add column timeToRead integer;";
    /**
     * Estimates minutes per article as the word count divided by 220 in integer division, with
     * words counted as spaces plus one; e.g. a text with 499 spaces has 500 words, giving 2.
     */
    private final String SET_TIME_TO_READ_COLUMN = "update articles set timeToRead=(select (SUM(LENGTH(text) - LENGTH(REPLACE(text, ' ', '')) + 1))/220  from articles M where M._id=articles._id)" +
            " where exists(Select _id from articles D where D._id=articles._id);";
    /**
     * Texts under 220 words round down to 0 above; this raises them to 1.
     */
    private final String SET_MIN_TIME_TO_READ = "update articles set timeToRead=1 where timeToRead=0;";
    private final Context myContext;

    private SQLiteDatabase myDataBase;

    private static int db_version=3;

    public DataBaseHelper(Context context) {
        super(context, Constants.DB_NAME,null,db_version);
        myContext = context;
    }

    public static SQLiteDatabase getSqlLiteConnection(Context ctx)
    {
        if(db==null) db= new DataBaseHelper(ctx);
        return db.getWritableDatabase();
    }

    public static ToastsDaoI getJokesDAO()
    {
        if(jokesDAO==null)
        {
            jokesDAO = new ToastsDaoImpl();
        }
        return jokesDAO;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The order matters: the column must exist before it is filled, and the minimum applies to
        // the computed values. These run on every upgrade, whatever oldVersion is.
        sqLiteDatabase.execSQL(ADD_TIME_TO_READ_COLUMN);
        sqLiteDatabase.execSQL(SET_TIME_TO_READ_COLUMN);
        sqLiteDatabase.execSQL(SET_MIN_TIME_TO_READ);
    }

    public boolean createDataBase() {
        boolean dbExist = checkDataBase();
        if(!dbExist)
        {
            // Opening a writable database creates it if needed; it is closed straight away.
            this.getWritableDatabase();
            this.close();
        }
        // Returns the state found before any creation, so false means the file was missing or too
        // small.
        return dbExist;//checkDataBase check if exist
    }

    /**
     * Returns true only if the file exists and is at least Constants.DB_SIZE bytes; a smaller file
     * counts as absent.
     */
    private boolean checkDataBase(){
        File db_file = new File(Constants.DB_PATH + Constants.DB_NAME);
        if(db_file.exists())
            if(db_file.length()>=Constants.DB_SIZE) return true;
            else return false;
        else return false;
    }


    public InputStream returnOpenedBD() throws IOException
    {
        return myContext.getAssets().open(Constants.DB_NAME);
    }

    @Override
    public synchronized void close() {

        if(myDataBase != null)
            myDataBase.close();

        super.close();

    }
}
