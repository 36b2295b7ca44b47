/*
 * Defines the local schema: the file name, the version, and the create statements for two tables,
 * each with an autoincrement _id key. SQLiteOpenHelper runs onCreate when the file is first
 * opened. The table and column names are public constants that DBManager builds its queries from.
 */
package com.belvatix.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_MSG_COUNTER= "MSG_COUNTER";
    public static final String _ID = "_id";
    public static final String USER_ID = "user_id";

    public static final String TABLE_DAILY_MATCHES= "DAILY_MATCHES";
    public static final String JSON = "json";
    public static final String DATE = "date";


    /**
     * Package-visible so that DBManager.deleteDatabase can remove the file by name.
     */
    static final String DATABASE_NAME = "MTRANS.DB";
    /**
     * onUpgrade does nothing, so raising this number keeps the existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;


    // Database creation sql statement
    private static final String CREATE_TABLE_MSG_COUNTER = "create table "+ TABLE_MSG_COUNTER
            +"("+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + USER_ID + " TEXT NOT NULL);";

    /**
     * Both columns are NOT NULL, so an insert that leaves out json or date fails.
     */
    private static final String CREATE_TABLE_DAILY_MATCHES= "create table "+ TABLE_DAILY_MATCHES
            + "("+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + JSON + " TEXT NOT NULL, "
            + DATE + " TEXT NOT NULL);";


    /**
     * Stored here but not read anywhere in this class.
     */
    Context context;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context= context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_MSG_COUNTER);
        db.execSQL(CREATE_TABLE_DAILY_MATCHES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
