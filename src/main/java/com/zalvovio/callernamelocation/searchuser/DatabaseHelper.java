package com.zalvovio.callernamelocation.searchuser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves a prebuilt SQLite file named "call" copied from assets, at version 1 with no schema work.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_NAME = "call";
    private static String dbPath = "";

    private static String TAG = "DataBaseHelper";

    private SQLiteDatabase database;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // dbPath is static and only set here, so the file helpers depend on an instance having
        // been built.
        dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.context = context;
    }

    private boolean checkDataBase() {
        File dbFile = new File(dbPath + DB_NAME);
        return dbFile.exists();
    }

    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream inputStream = context.getAssets().open(DB_NAME);

        //Open the empty db as the output stream
        FileOutputStream outputStream = new FileOutputStream(dbPath + DB_NAME);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[63];
        int length;
        // Copies 63 bytes at a time until read returns -1 at end of stream.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        //Close the streams
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    @Override
    public void close() {
        // Closes the database opened by openDataBase as well as the helper's own.
        if(database != null) {
            database.close();
        }
        super.close();
    }


    public void createDataBase() throws IOException {
        // Opening once creates an empty file and the databases directory, giving the copy below
        // somewhere to write.
        if (!checkDataBase()) {
            this.getReadableDatabase();
            this.close();
        }
        try {
            // Runs on every call, so an existing file is overwritten by the asset.
            copyDataBase();
            Log.e(TAG, "createDatabase database created");
        } catch (IOException ex) {
            // An IOException becomes an unchecked Error despite the throws clause.
            throw new Error("ErrorCopyingDataBase");
        }
    }

    @SuppressLint("WrongConstant")
    public boolean openDataBase() throws SQLException {
        // CREATE_IF_NECESSARY opens read-write and creates an empty file when none exists.
        database = SQLiteDatabase.openDatabase(dbPath + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The database is copied from the assets, nothing to create here
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
