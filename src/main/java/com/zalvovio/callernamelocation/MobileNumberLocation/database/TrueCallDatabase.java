/*
 * Wraps TrueCallDatabaseHelper to give lookup access to the prebuilt truecall database. create
 * must run before open, so that the bundled file is in place, and open must run before
 * queryNumber, which needs the database field that open sets.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TrueCallDatabase {
    private TrueCallDatabaseHelper helper;
    private SQLiteDatabase database;
    public TrueCallDatabase(Context context) {
        helper=new TrueCallDatabaseHelper(context);
    }
    public TrueCallDatabase create(){
        try{
            helper.createDatabase();
            return this;
        }catch (Exception e){
            Log.e("error",e.toString()+"  "+"UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
    }
    public TrueCallDatabase open(){
        try{
            helper.openDatabase();
            // The direct handle from openDatabase is closed at once; queries use the handle from
            // getReadableDatabase instead.
            helper.close();
            database=helper.getReadableDatabase();
            return this;
        }catch (SQLException e){
            Log.e("error","open >>"+ e.toString());
            throw e;
        }
    }
    public void close(){
        helper.close();
    }
    public Cursor queryNumber(String number, String countryCode){
        try {
            Cursor cursor=database.rawQuery("select  *  from truecall where number=? and countrycode=?",new String[]{number, countryCode});
            if (cursor!=null){
                // The caller gets the cursor positioned on its first row and must close it; when
                // no row matches, getCount is 0 and reading a column fails.
                cursor.moveToNext();
            }
            return cursor;
        }catch (SQLException e){
            Log.e("ccc","getTestData >>"+ e.toString());
            throw e;
        }
    }
}
