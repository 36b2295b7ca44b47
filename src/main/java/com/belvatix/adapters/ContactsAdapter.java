/*
 * Binds ContactList entries to rows and treats each entry's selected flag as the only record of
 * its check state. A click writes the box's new state into the contact, and each bind reads it
 * back, so a reused row always shows its current contact. selectAll sets every flag and redraws
 * all rows. The list is kept by reference, so the caller sees the same flags this adapter changes.
 */
package com.belvatix.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvatix.R;
import com.belvatix.models.ContactList;

import java.util.ArrayList;

/**
 * One row per contact with its name, number and a check box that sets the contact's selected flag.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    Context context;
    ArrayList<ContactList> contacts;

    public ContactsAdapter(Context context, ArrayList<ContactList> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chk_contact;
        TextView txt_contact_name;
        TextView txt_contact_number;

        public ViewHolder(View itemView) {
            super(itemView);
            chk_contact = (CheckBox) itemView.findViewById(R.id.chk_contact);
            txt_contact_name = (TextView) itemView.findViewById(R.id.txt_contact_name);
            txt_contact_number = (TextView) itemView.findViewById(R.id.txt_contact_number);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below updates this row's contact as bound now, not the
        // position's later occupant.
        final ContactList contact = contacts.get(position);
        holder.txt_contact_name.setText(contact.getContactName());
        holder.txt_contact_number.setText(contact.getContactNumber());
        // The listener is cleared first so setting the state of a reused row changes no contact.
        holder.chk_contact.setOnClickListener(null);
        // The state is read from the model on every bind, so scrolling never carries a tick from
        // one contact to another.
        holder.chk_contact.setChecked(contact.isSelected());
        holder.chk_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isChecked after the click has already toggled the box, so the model gets
                // the new state.
                contact.setSelected(((CheckBox) v).isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Checks every contact.
     */
    public void selectAll() {
        for (ContactList contact : contacts) {
            contact.setSelected(true);
        }
        // Rebinds every row, so the visible boxes pick up the flags just set.
        notifyDataSetChanged();
    }
}
