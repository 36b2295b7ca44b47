package com.belvatix.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local copy of the address book for the referral list: one row per contact.
 */
public class Database extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "CONTACTS.DB";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_CONTACTS = "CONTACTS";
    public static final String NUMBER = "number";
    public static final String NAME = "name";

    private static final String CREATE_TABLE_CONTACTS = "create table " + TABLE_CONTACTS
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + NUMBER + " TEXT, "
            + NAME + " TEXT);";

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_CONTACTS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The number of stored contacts: 0 until the table has been filled.
     */
    public int tableExists() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_CONTACTS);
    }

    /**
     * Column 0 is the number, column 1 the name, in the order they were added.
     */
    public Cursor getAllData() {
        return getReadableDatabase().query(TABLE_CONTACTS, new String[]{NUMBER, NAME}, null, null, null, null, "_id");
    }

    public void addContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(NUMBER, number);
        getWritableDatabase().insert(TABLE_CONTACTS, null, values);
    }
}
