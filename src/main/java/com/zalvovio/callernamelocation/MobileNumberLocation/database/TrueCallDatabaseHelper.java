/*
 * Installs the truecall SQLite file bundled in assets into the app's databases folder on first run
 * and opens it. createDatabase copies the asset only when no file exists at dbPath, so a file
 * already in place is kept. onCreate and onUpgrade do nothing, because the schema and data come
 * from the copied file.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TrueCallDatabaseHelper extends SQLiteOpenHelper {

    private static String TAG = "DataBaseHelper"; // Tag just for the LogCat window
    private static String DB_NAME ="truecall";
    private static String dbPath="";
    private SQLiteDatabase database;
    private final Context context;
    public TrueCallDatabaseHelper(Context context) {
        super(context,DB_NAME,null, 1);
        this.context = context;
        // dbPath is static and is rewritten by each new instance; it ends in "/" so DB_NAME can be
        // appended directly.
        dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";
    }
    private boolean checkDatabase() {
        File dbFile = new File(dbPath + DB_NAME);
        return dbFile.exists();
    }

    // copies the bundled database from assets into the databases folder
    private void copyDatabase()  {
        try {
            InputStream myInput = context.getAssets().open(DB_NAME);
            OutputStream myOutput = new FileOutputStream(dbPath + DB_NAME);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Without the file, the next launch copies again instead of keeping an empty database.
            // The failure goes on to createDatabase, which reports it.
            new File(dbPath + DB_NAME).delete();
            throw new RuntimeException(e);
        }


    }
    @Override
    public synchronized void close() {
        // database is the handle from openDatabase, and it is closed before the helper's own
        // handle.
        if(database != null) {
            database.close();
        }
        super.close();
    }

    public void createDatabase() {
        boolean dbExist = checkDatabase();

        if(!dbExist){
            // Opening through the helper creates the databases folder and an empty file, so the
            // FileOutputStream in copyDatabase has a directory to write into; the empty file is
            // then overwritten.
            this.getReadableDatabase();
            this.close();
            try { //copy database
                copyDatabase();
                Log.e(TAG, "createDatabase database created");
            } catch (Exception mIOException) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    public boolean openDatabase() {
        //Open the database
        database =SQLiteDatabase.openDatabase(dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE +SQLiteDatabase.CREATE_IF_NECESSARY);

        return database != null;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
