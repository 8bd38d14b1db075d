/*
 * Looks up a typed number when the button is pressed. The click reads and trims the field. search
 * then prepares the database through DatabaseHelper, runs one parameterised query and writes
 * either the formatted name and location or the not-found text. A new helper is opened and closed
 * for every search.
 */
package com.zalvovio.callernamelocation.searchuser;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;

import java.io.IOException;

/**
 * A number field and a search button; shows the name and location stored for that number in the
 * bundled "call" database, or that no record was found.
 */
public class SearchUserFragment extends Fragment {

    EditText numberEdit;
    TextView resultText;

    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_user_fragment, container, false);
        numberEdit = (EditText) rootView.findViewById(R.id.editNumber);
        resultText = (TextView) rootView.findViewById(R.id.txtResult);
        rootView.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming lets a number typed with leading or trailing spaces still match exactly
                // in the query.
                search(numberEdit.getText().toString().trim());
            }
        });
        return rootView;
    }

    private void search(String number) {
        DatabaseHelper helper = new DatabaseHelper(getActivity());
        try {
            helper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select name, location from call where number=?", new String[]{number});
        // Only the first matching row is shown. No row at all gives the not-found message.
        if (cursor.moveToFirst()) {
            resultText.setText(getString(R.string.search_user_result, cursor.getString(0), cursor.getString(1)));
        } else {
            resultText.setText(R.string.search_user_not_found);
        }
        cursor.close();
        helper.close();
    }
}
