/*
 * A content provider that Robolectric registers under the contacts authority and that serves
 * made-up contacts to the app's contact queries in tests. install fills a static list and
 * registers the class. query turns that list into one cursor shape for every contacts URI,
 * narrowing rows only for a phone-number lookup or a contact_id selection. Writes change nothing.
 */
package com.zalvovio.callernamelocation;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts provider for tests: contacts, their phone rows and the phone-number lookup.
 */
public class FakeContacts extends ContentProvider {
    /**
     * Static, so each provider instance Robolectric creates reads the entries from the latest
     * install. Each entry is {id, name, number}.
     */
    private static final List<String[]> contacts = new ArrayList<>();

    /** Registers the provider with the given "name", "number" pairs. */
    public static void install(String... nameNumberPairs) {
        contacts.clear();
        // A trailing name with no number is dropped, so ("A", "1", "B") stores one contact.
        for (int i = 0; i + 1 < nameNumberPairs.length; i += 2) {
            // The id is the 1-based position as a string, so ("Asha Rao", "9876543210", "Vikram
            // Sen", "9123456780") gives ids "1" and "2".
            contacts.add(new String[]{String.valueOf(contacts.size() + 1), nameNumberPairs[i], nameNumberPairs[i + 1]});
        }
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "contact_id", "display_name",
                "has_phone_number", "data1", "number"});
        // Lookup URIs match only when the last path segment equals the stored number exactly,
        // character for character.
        boolean lookup = uri.getPath().startsWith("/phone_lookup");
        for (String[] c : contacts) {
            if (lookup && !c[2].equals(uri.getLastPathSegment())) continue;
            // Any selection that mentions contact_id filters by its first argument. Other
            // selections are ignored and return every contact.
            if (selection != null && selection.contains("contact_id") && selectionArgs != null
                    && !c[0].equals(selectionArgs[0])) continue;
            // _id and contact_id share one value, has_phone_number is always 1, and the number
            // fills both data1 and number. One row shape therefore answers Contacts, Phone and
            // PhoneLookup queries, and the projection and sortOrder are ignored.
            cursor.addRow(new Object[]{c[0], c[0], c[1], 1, c[2], c[2]});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
