/*
 * Builds the bank list screen. onCreateView inflates the layout and copies every row from
 * BankDatabaseHelper.getBanks into BankItem objects. It then closes the cursor and database and
 * hands the list to a BankListAdapter on a one-column RecyclerView. Database steps run in a fixed
 * order (createDatabase, openDatabase, getBanks, close), and failures in open or query are only
 * printed, leaving the list empty. onDestroyView removes every child from the parent of the root
 * view.
 */
package com.zalvovio.callernamelocation.BankingService;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvovio.callernamelocation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple fragment listing the banks.
 * Use the {@link BankListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BankListFragment extends Fragment {



    private RecyclerView recyclerView;
    private List<BankItem> bankList;

    View rootView;
    Cursor cursor;
    BankDatabaseHelper databaseHelper;

    Context context;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;


    public static BankListFragment newInstance() {
        return new BankListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // If inflation throws, rootView stays as the container, and the RecyclerView lookup below
        // then searches the container instead.
        rootView = container;
        try {
            rootView = inflater.inflate(R.layout.bank_list_fragment, container, false);

        } catch (InflateException e) {
            e.printStackTrace();
        }
        context = getActivity();
        // A fresh list on each onCreateView keeps a recreated view from appending the banks a
        // second time.
        bankList = new ArrayList<BankItem>();
        databaseHelper = new BankDatabaseHelper(context);
        databaseHelper.createDatabase();

        try {
            databaseHelper.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            cursor=databaseHelper.getBanks();

        }
        catch (Exception e){
            e.printStackTrace();
        }

        if ((cursor != null) && (cursor.getCount() > 0)) {
            int length = cursor.getCount();
            System.out.println("Length "+length);
            cursor.moveToFirst();
            // The countdown only fixes how many rows are read; the cursor itself moves forward.
            // Example: with 3 rows, j runs 3, 2, 1 and rows 0, 1, 2 are added in query order. The
            // adapter's position-based logos depend on that order.
            for (int j = length; j > 0; j--) {
                bankList.add(new BankItem(cursor.getString(0).trim(), cursor.getString(1).trim(), cursor.getString(2).trim(),cursor.getString(3).trim(),cursor.getString(4).trim()));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        databaseHelper.close();


        recyclerView = (RecyclerView) rootView.findViewById(R.id.gridView);

        // One span, vertical, not reversed: a single-column list.
        GridLayoutManager layoutManager
                = new GridLayoutManager(getActivity(),1,GridLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BankListAdapter(getActivity(), bankList));



        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every child of the parent container, not only rootView.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                Log.d("TAG", "destroy on device");
                parentViewGroup.removeAllViews();
            }
        }
    }
}
