/*
 * Fills a RecyclerView with six copies of the cell_new_home layout; rows are inflated but nothing
 * is bound, so each shows the layout as designed and the adapter holds no data.
 */
package com.jalberex.surmaur.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalberex.surmaur.R;

public class HomeNewAdapter extends RecyclerView.Adapter<HomeNewAdapter.HomeNewViewHolder>{

    @NonNull
    @Override
    public HomeNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_new_home, parent, false);
        return new HomeNewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeNewViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed count that does not depend on any data.
        return 6;
    }

    public class HomeNewViewHolder extends RecyclerView.ViewHolder{

        public HomeNewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
