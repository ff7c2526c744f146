/*
 * Lists ContactModel entries in cell_contacts_list rows, each with a name plus an email button and
 * a phone button. A button is shown only when its value is non-null, not the literal text "null"
 * and not empty; otherwise it is hidden with GONE. Tapping a shown button passes the email or
 * phone string to the listener's onMailClick or onCallClick, and the caller decides what to do
 * with it.
 */
package com.jalberex.surmaur.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalberex.surmaur.R;
import com.jalberex.surmaur.contacts.ContactModel;
import com.jalberex.surmaur.custom_views.CustomTextView;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder>{
    private ArrayList<ContactModel> list;
    private ContactsAdapter.OnItemClickListener listener;


    public ContactsAdapter(ArrayList<ContactModel> list,OnItemClickListener listener)
    {
        this.list=list;
        this.listener=listener;
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_contacts_list,viewGroup,false);
        ContactsViewHolder holder=new ContactsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactsViewHolder holder, int i) {
        final ContactModel model=list.get(i);
        holder.name.setText(model.getName());

        // Visibility is set in both branches because holders are recycled: a row that showed an
        // email must hide the button again when rebound to a contact without one.
        if(model.getEmail()!=null && !model.getEmail().equals("null") && !model.getEmail().equals("") ) {
            holder.email.setVisibility(View.VISIBLE);
            holder.email.setText(model.getEmail());
            // The listener captures this bind's model, so a tap reports the email of the contact
            // currently shown in the row.
            holder.email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMailClick(model.getEmail());
                }
            });
        }else {
            // No listener is cleared here, but a GONE button cannot be tapped, so an old handler
            // from a previous bind is never reached.
            holder.email.setVisibility(View.GONE);
        }

        // Same three checks as the email: null, the text "null" and "" all count as no phone.
        if(model.getPhone()!=null && !model.getPhone().equals("null") && !model.getPhone().equals("") ) {
            holder.phone.setVisibility(View.VISIBLE);
            holder.phone.setText(model.getPhone());
            holder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCallClick(model.getPhone());
                }
            });
        }else{
            holder.phone.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected class ContactsViewHolder extends RecyclerView.ViewHolder
    {
        public CustomTextView name;
        public Button email,phone;

        public ContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.title);
            email=itemView.findViewById(R.id.email_btn);
            phone=itemView.findViewById(R.id.phn_btn);
        }
    }

    /**
     * Callbacks receive the raw stored strings, unformatted and already checked to be non-empty.
     */
    public interface OnItemClickListener{
        void onCallClick(String phone);
        void onMailClick(String email);
    }
}
