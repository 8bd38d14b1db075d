package com.zalvovio.callernamelocation.BankingService;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves the prebuilt "bank" database copied from assets. Call createDatabase before openDatabase.
 */
public class BankDatabaseHelper extends SQLiteOpenHelper {

    private static String TAG = "BankDatabaseHelper";
    private static String DB_NAME = "bank";
    private static String dbPath = "";
    private SQLiteDatabase database;
    private final Context context;

    public BankDatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    private boolean checkDatabase() {
        File dbFile = new File(dbPath + DB_NAME);
        return dbFile.exists();
    }

    // copies the bundled database from assets into the databases folder
    private void copyDatabase() {
        try {
            InputStream myInput = context.getAssets().open(DB_NAME);
            OutputStream myOutput = new FileOutputStream(dbPath + DB_NAME);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Without the file, the next launch copies again instead of keeping an empty database.
            new File(dbPath + DB_NAME).delete();
        }
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    public void createDatabase() {
        if (!checkDatabase()) {
            // Opening once creates the databases folder for the copy.
            this.getReadableDatabase();
            this.close();
            copyDatabase();
            Log.e(TAG, "createDatabase database created");
        }
    }

    public boolean openDatabase() {
        database = SQLiteDatabase.openDatabase(dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        return database != null;
    }

    /**
     * Id, name, enquiry number, customer-care number and logo name of every bank, in list order.
     */
    public Cursor getBanks() {
        return database.rawQuery("select id, bank_name, enquiry, customer, image from bank order by cast(id as integer)", null);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
