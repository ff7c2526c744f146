/*
 * Lists the messages stored by MyFirebaseMessagingService, or shows an empty-state layout when
 * none are stored. onCreate reads Size from SavedData, copies entries 0 up to Size minus 1 into
 * three parallel arrays, and passes them to NotificationAdapter in the order they were received.
 */
package com.jalberex.surmaur;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalberex.surmaur.adapters.NotificationAdapter;

public class NotificationActivity extends AppCompatActivity {

    private RelativeLayout msgLayout;
    private RelativeLayout noMsgLayout;
    private RecyclerView notificationList;

    private String[] titles;
    private String[] messages;
    private String[] times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initUi();
        SharedPreferences sharedpreferences = getSharedPreferences("SavedData",Context.MODE_PRIVATE);
        int n = sharedpreferences.getInt("Size",0);
        // When the count is 0, no adapter is ever set, so the list stays empty behind the
        // empty-state layout. Any key missing from the stored entries reads as null.
        if (n == 0){
            noMsgLayout.setVisibility(View.VISIBLE);
        }else {
            noMsgLayout.setVisibility(View.GONE);
            titles = new String[n];
            messages = new String[n];
            times = new String[n];
            for (int i = 0; i<n ; i++){
                titles[i] = sharedpreferences.getString("title"+i,null);
                messages[i] = sharedpreferences.getString("message"+i,null);
                times[i] = sharedpreferences.getString("time"+i,null);
            }
            notificationList.setAdapter(new NotificationAdapter(titles,messages , times));
        }
    }

    private void initUi() {
        msgLayout = findViewById(R.id.msg_layout);
        noMsgLayout = findViewById(R.id.no_msg_layout);
        notificationList = findViewById(R.id.notification_list);
        // The layout manager is set here, before onCreate attaches the adapter.
        notificationList.setLayoutManager(new LinearLayoutManager(this));
    }

}
