/*
 * Shows a list of strings in a RecyclerView, one cell_contacts row per string, each pairing its
 * text with the same drawable. onCreateViewHolder inflates rows and onBindViewHolder fills them. A
 * tap hands the row's position to the OnItemClickListener given at construction, so the caller
 * maps that index back to its own list.
 */
package com.jalberex.surmaur.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberex.surmaur.R;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder>{

    /**
     * Kept by reference from the constructor, so the row count and text follow this list's
     * contents each time the RecyclerView binds.
     */
    private ArrayList<String> list;
    /**
     * One drawable shared by every row's image.
     */
    private Drawable imageId;
    public OnItemClickListener listener;
    private Context context;

    public ContactAdapter(Context context, ArrayList<String> list, Drawable imageId, OnItemClickListener listener){
        this.list = list;
        this.imageId = imageId;
        this.listener = listener;
        this.context=context;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, final int position) {
        // The click handler is replaced on each bind, so a recycled row reports the position it
        // was last bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        holder.textView.setText(list.get(position));
        holder.imageView.setImageDrawable(imageId);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener{
        /**
         * Receives only the adapter position; the caller resolves it against its own data.
         */
        void onItemClick(int position);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public TextView textView;

        public ContactViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.text);
        }
    }
}
