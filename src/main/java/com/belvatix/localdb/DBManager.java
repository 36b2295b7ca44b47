/*
 * Wraps the SQLite database for two tables: one row per message counted against a user id, and one
 * JSON text cached per day under the date string from Util.getCurrentDate(). open() must run
 * before any other method, because it creates the helper and sets database. Every query uses the
 * database that open() left in that field, and close() closes it through the helper.
 */
package com.belvatix.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.belvatix.util.Util;

import static com.belvatix.localdb.DatabaseHelper.DATE;
import static com.belvatix.localdb.DatabaseHelper.JSON;
import static com.belvatix.localdb.DatabaseHelper.TABLE_DAILY_MATCHES;
import static com.belvatix.localdb.DatabaseHelper.TABLE_MSG_COUNTER;
import static com.belvatix.localdb.DatabaseHelper.USER_ID;
import static com.belvatix.localdb.DatabaseHelper._ID;

public class DBManager {

    // Database fields
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;
    private Context context;

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * Tables are created on the first open through DatabaseHelper.onCreate. The return value
     * allows new DBManager(context).open().
     */
    public DBManager open() throws SQLException {
        databaseHelper = new DatabaseHelper(context);
        database = databaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        databaseHelper.close();
    }


    /**
     * Each call adds a new row, so inserting the same user_id three times makes getMessageCount
     * return 3 for it.
     */
    public void insert(String user_id) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, user_id);
        database.insert(TABLE_MSG_COUNTER, null, values);
    }

    /**
     * Matches the date column exactly against today's string, so a row stored on any other day
     * gives false.
     */
    public boolean CheckIsDailyMatchExist(){
        String selectQuery = "Select * from " + TABLE_DAILY_MATCHES +" where "+DATE+"='" + Util.getCurrentDate()+"'";
        Cursor c = database.rawQuery(selectQuery, null);
        if(c.getCount() <= 0) {
            c.close();
            return false;
        }
        else{
            c.close();
            return true;
        }

    }

    /**
     * Updates today's row when one exists and inserts one otherwise, so as long as only this
     * method writes, there is at most one row per date. The date is taken from
     * Util.getCurrentDate() separately for the values and for the where clause.
     */
    public void insertDailyMatches(String json){
        ContentValues values = new ContentValues();
        values.put(JSON, json);
        values.put(DATE, Util.getCurrentDate());

        if(CheckIsDailyMatchExist()){
            database.update(TABLE_DAILY_MATCHES, values, DATE+"=?", new String[]{Util.getCurrentDate()});
        }
        else{
            database.insert(TABLE_DAILY_MATCHES, null, values);
        }


    }


    /**
     * The result is the cursor's row count, which is the number of rows whose user_id equals
     * about_id. moveToFirst does not change it, and an id with no rows gives 0.
     */
    public int getMessageCount(String about_id){
        String[] cols = new String[1];
        cols[0] = USER_ID;
        Cursor c = database.query(TABLE_MSG_COUNTER, cols, USER_ID+"=?", new String[]{about_id}, null,null,null);
        if (c != null) {
            c.moveToFirst();
        }

        return  c.getCount();
    }

    /**
     * Counts every row of the message-counter table, since the query has no selection, and
     * about_id and cols are not passed to it.
     */
    public int getAllMessageCount(String about_id){
        String[] cols = new String[1];
        cols[0] = USER_ID;
        Cursor c = database.query(TABLE_MSG_COUNTER, null, null, null, null,null,null);
        if (c != null) {
            c.moveToFirst();
        }

        return  c.getCount();
    }

    /**
     * Reads today's row, the one CheckIsDailyMatchExist found. No row leaves the cursor past the
     * end, so getString throws.
     */
    public String getDailyMatchJson(){
        String[] cols = new String[1];
        cols[0] = JSON;
        Cursor c = database.query(TABLE_DAILY_MATCHES, cols, DATE+"=?", new String[]{Util.getCurrentDate()}, null,null,null);
        if (c != null) {
            c.moveToFirst();
        }

        String json = c.getString(c.getColumnIndex(JSON));

        return json;
    }


    /**
     * Changes the user_id of the row with this _id and returns how many rows changed: 1 on a
     * match, 0 for an unknown id. is_receiver is not written.
     */
    public int update(long _id, String user_id, String is_receiver) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, user_id);
        int i = database.update(TABLE_MSG_COUNTER, values, _ID + " = " + _id, null);
        return i;
    }

    /**
     * Removes every row for user_id, so getMessageCount for it then returns 0.
     */
    public void delete(String user_id) {
        database.delete(TABLE_MSG_COUNTER, USER_ID + "=?", new String[]{user_id});
    }


    /**
     * Deletes the whole database file through the given context, both tables included.
     */
    public void deleteDatabase(Context context){
        context.deleteDatabase(DatabaseHelper.DATABASE_NAME);
    }

}
