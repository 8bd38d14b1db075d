/*
 * Stores a block list, a log of blocked calls and a city-to-code table in one SQLite database
 * named "blockDb", opened through SQLiteOpenHelper. Each add method opens a writable handle,
 * inserts one row and closes it. The readers flatten rows into ";"-joined strings or KeyValue
 * objects for the adapters, and the remove methods delete rows by exact match.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvovio.callernamelocation.MobileNumberLocation.model.KeyValue;

import java.util.ArrayList;

public class BlockDatabaseHelper extends SQLiteOpenHelper {
    public BlockDatabaseHelper(Context context) {
        super(context, "blockDb", null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it as the rowid when an insert leaves it
        // out; number has no UNIQUE constraint, so the same number can be stored twice.
        sqLiteDatabase.execSQL("CREATE TABLE blocklist(id INTEGER PRIMARY KEY,number TEXT,name TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE blocklog(id INTEGER PRIMARY KEY,number TEXT,name TEXT, timestamp TEXT)");
        // stdcode has no key, so duplicate city rows are allowed.
        sqLiteDatabase.execSQL("CREATE TABLE stdcode(cityname TEXT,std_code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Runs only when the version passed to super rises above 1; it drops all three tables,
        // discarding every stored row, before rebuilding them.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS blocklist");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS blocklog");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS stdcode");
        onCreate(sqLiteDatabase);
    }

    public void addBlockedNumber(String number, String name) {
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("number",number);
        cv.put("name",name);
        sqLiteDatabase.insert("blocklist",null,cv);
        sqLiteDatabase.close();
    }
    // timestamp in the fixed-width sortable form "yyyy-MM-dd HH:mm:ss" that getBlockLog orders by
    public void addBlockLog(String number, String name, String timestamp) {
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("number",number);
        cv.put("name",name);
        cv.put("timestamp",timestamp);
        sqLiteDatabase.insert("blocklog",null,cv);
        sqLiteDatabase.close();
    }
    public void addStdCode(String city, String code) {
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("cityname",city);
        cv.put("std_code",code);
        sqLiteDatabase.insert("stdcode",null,cv);
        sqLiteDatabase.close();
    }

    public ArrayList<KeyValue> getStdCodes() {
       ArrayList<KeyValue> codes=new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows come back in no guaranteed order, since the query has no ORDER BY.
        String selectQuery = "SELECT * FROM stdcode";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                KeyValue code=new KeyValue();
               code.setKey( cursor.getString(cursor.getColumnIndex("cityname")));
               code.setValue(cursor.getString(cursor.getColumnIndex("std_code")));
                codes.add(code);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return codes;
    }

    // each entry is "number;name"
    public String[] getBlockedNumbers() {
        ArrayList<String> blockedNumbers = new ArrayList<>();
        String[] blockedUsers = new String[0];
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM blocklist";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // A NULL name column becomes the text "null" through string concatenation, for
                // example "12345;null".
                blockedNumbers.add(cursor.getString(cursor.getColumnIndex("number")) + ";" + cursor.getString(cursor.getColumnIndex("name")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Passing a zero-length array lets toArray allocate one of the right size; an empty table
        // gives an empty array.
        return blockedNumbers.toArray(blockedUsers);
    }
    // each entry is "number;name;timestamp"
    public String[] getBlockLog() {
        ArrayList<String> blockLog = new ArrayList<>();
        String[] blocked = new String[0];
        SQLiteDatabase db = this.getWritableDatabase();
        // The sort compares text, so the oldest entry comes first only when all timestamps share
        // the fixed-width form; a row without the zero padding would sort out of place.
        String selectQuery = "SELECT * FROM blocklog ORDER BY timestamp ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                blockLog.add(cursor.getString(cursor.getColumnIndex("number")) + ";" + cursor.getString(cursor.getColumnIndex("name"))+ ";" + cursor.getString(cursor.getColumnIndex("timestamp")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return blockLog.toArray(blocked);
    }
    public void removeBlockedNumber(String number) {
        // Deletes every row with that number, since duplicates are allowed; a number that is not
        // present deletes nothing.
        String delQuery="DELETE FROM blocklist WHERE number=?";
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(delQuery, new Object[]{number});

    }
    public void removeStdCode(String city) {
        // Every stdcode row with a matching city name is removed.
        String delQuery="DELETE FROM stdcode WHERE cityname=?";
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(delQuery, new Object[]{city});
    }
}
