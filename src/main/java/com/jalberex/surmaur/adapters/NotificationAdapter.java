/*
 * Shows notifications from three parallel arrays, where index i of titles, messages and times
 * forms one cell_notification row. The row count comes from titles alone, so messages and times
 * must be at least as long. Each time string is parsed as epoch milliseconds and shown as day,
 * short month and year; a time that cannot be parsed shows as empty.
 */
package com.jalberex.surmaur.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalberex.surmaur.R;
import com.jalberex.surmaur.custom_views.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>{

    /**
     * Held by reference; the three arrays are read together by the same index.
     */
    private String[] titles;
    private String[] messages;
    private String[] times;

    public NotificationAdapter(String[] titles, String[] messages, String[] times)
    {
        this.titles=titles;
        this.messages=messages;
        this.times=times;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_notification,viewGroup,false);
        NotificationViewHolder holder=new NotificationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int i) {
        // A null title, message or time clears its field, so a recycled row keeps no old text.
        if(titles[i] != null)
            holder.title.setText(titles[i]);
        else
            holder.title.setText("");
        if(messages[i] != null)
            holder.message.setText(messages[i]);
        else
            holder.message.setText("");
        if(times[i] != null)
            holder.time.setText(getDate(times[i]));
        else
            holder.time.setText("");
    }

    /**
     * Turns a millisecond string into text with the pattern ddMMM, yyyy; for example "0" gives
     * "01Jan, 1970" in UTC with an English locale.
     */
    private String getDate(String timeMillis) {
        String date="";
        try {
            // A non-numeric string throws here and is caught below, leaving date as "".
            long milliSeconds = Long.parseLong(timeMillis);
            // Uses the device's default locale and time zone, so the month name and the day a time
            // falls on can differ between devices.
            SimpleDateFormat formatter = new SimpleDateFormat("ddMMM, yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);
            date = formatter.format(calendar.getTime());
        }catch (Exception e){

        }
        // Any failure above returns "", so a bad value blanks the time field instead of crashing
        // the bind.
        return date;
    }

    @Override
    public int getItemCount() {
        // Only titles sets the count; a shorter messages or times array would fail during binding.
        return titles.length;
    }

    protected class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        CustomTextView title,message,time;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.subjectText);
            message=itemView.findViewById(R.id.msgText);
            time=itemView.findViewById(R.id.timeText);
        }
    }
}
