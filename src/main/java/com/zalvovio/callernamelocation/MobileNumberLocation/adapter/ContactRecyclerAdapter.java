/*
 * Lists SIM contacts in a RecyclerView with a block checkbox on each row. Toggling a box keeps the
 * SimEntry's blocked flag and the static AddBlockListActivity.selectedContacts list in step.
 * filter rebuilds AddBlockListActivity.blockedContacts from a copy taken at construction, so it
 * changes the rows shown only when the list given to the constructor is that same blockedContacts
 * list.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvovio.callernamelocation.MobileNumberLocation.AddBlockListActivity;
import com.zalvovio.callernamelocation.MobileNumberLocation.model.SimEntry;
import com.zalvovio.callernamelocation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactRecyclerAdapter extends RecyclerView.Adapter<ContactRecyclerAdapter.ContactViewHolder> {
    Context context;
    private List<SimEntry> contacts;
    /**
     * Snapshot of the contacts taken at construction; later changes to the shared list do not
     * reach it, so filter always searches the full original set.
     */
    private List<SimEntry> allContacts;
    public ContactRecyclerAdapter(Context context, List<SimEntry> contacts) {
        this.contacts = contacts;
        this.context = context;
        this.allContacts=new ArrayList<>();
        this.allContacts.addAll(contacts);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_contact_list_row,viewGroup,false);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactViewHolder holder, int i) {
        SimEntry contact = contacts.get(i);
        holder.nameView.setText(contact.getSimName());
        holder.numberView.setText(contact.getSimNumber());
        // The checked state is set from the model on every bind, so a recycled row does not keep
        // the previous contact's tick.
        holder.checkBox.setChecked(contacts.get(i).isBlocked());
        holder.checkBox.setTag(i);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position stored by the latest bind, so a reused holder toggles the
                // contact it currently shows.
                Integer pos = (Integer) holder.checkBox.getTag();
                if (contacts.get(pos).isBlocked()) {
                    contacts.get(pos).setBlocked(false);
                    // remove(Object) finds the entry by equals and drops only the first match.
                    AddBlockListActivity.selectedContacts.remove(contacts.get(pos));
                } else {
                    contacts.get(pos).setBlocked(true);
                    AddBlockListActivity.selectedContacts.add(contacts.get(pos));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView, numberView;
        public CheckBox checkBox;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.txtName);
            numberView=itemView.findViewById(R.id.txtPhNumber);
            checkBox=itemView.findViewById(R.id.chkBlock);
        }
    }
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on the name: the query "OFF" becomes "off"
        // and matches both "Home Office" and "Offer Line". An empty query restores every contact.
        charText = charText.toLowerCase(Locale.getDefault());
        AddBlockListActivity.blockedContacts.clear();
        if (charText.length() == 0) {
            AddBlockListActivity.blockedContacts.addAll(allContacts);
        } else {
            for (SimEntry userData : allContacts) {
                if (userData.getSimName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    AddBlockListActivity.blockedContacts.add(userData);
                }
            }
        }
        notifyDataSetChanged();
    }
}
