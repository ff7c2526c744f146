/*
 * Lists ReachDetailModel names in cell_reach_detail rows and reports taps by position through
 * ContactAdapter's OnItemClickListener. The caller receives only the index and must look the item
 * up in the same list it passed in.
 */
package com.jalberex.surmaur.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalberex.surmaur.R;

import java.util.ArrayList;

public class ReachDetailAdapter extends RecyclerView.Adapter<ReachDetailAdapter.ReachDetailViewHolder>{

    private ArrayList<ReachDetailModel> list;
    /**
     * Typed as ContactAdapter's callback, so one listener implementation can serve both adapters.
     */
    private ContactAdapter.OnItemClickListener listener;

    public ReachDetailAdapter(ArrayList<ReachDetailModel> list, ContactAdapter.OnItemClickListener listener){
        this.list =list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReachDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_reach_detail, parent, false);
        return new ReachDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReachDetailViewHolder holder, final int position) {
        holder.nameText.setText(list.get(position).getName());
        // Re-attached on every bind; the position is the one captured when this row was last
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ReachDetailViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;

        public ReachDetailViewHolder(View itemView){
            super(itemView);
            nameText=itemView.findViewById(R.id.nameText);
        }
    }
}
