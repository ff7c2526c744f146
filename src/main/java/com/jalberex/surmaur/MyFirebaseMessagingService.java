/*
 * Receives push data messages, appends each one to the SavedData preferences as numbered title,
 * message and time entries, and posts a system notification that opens NotificationActivity. The
 * body field is expected to be a JSON string holding message and time. If parsing fails, the raw
 * body is kept and time stays empty. Entries are numbered from 0 up to Size minus 1, the same
 * scheme NotificationActivity reads.
 */
package com.jalberex.surmaur;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = "Message Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Message",remoteMessage.getData().toString());
        // A message with no data payload is neither stored nor shown here.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");
            String time = "";
            // A parse failure is ignored. If message is read but time is not, the body has already
            // been replaced and time stays empty. A numeric time is returned as its decimal text.
            try {
                JSONObject object = new JSONObject(body);
                body = object.getString("message");
                time = object.getString("time");
            }catch (Exception e){

            }
            SharedPreferences sharedpreferences = getSharedPreferences("SavedData",Context.MODE_PRIVATE);
            // With Size at 2, this writes title2, message2 and time2 and sets Size to 3. apply
            // saves the changes asynchronously.
            int n = sharedpreferences.getInt("Size",0);
            Log.d("nnnn",""+n);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("title"+n,title);
            editor.putString("message"+n,body);
            editor.putString("time"+n,time);
            editor.putInt("Size",n+1);
            editor.apply();
            sendNotification(title,body);
        }

        super.onMessageReceived(remoteMessage);
    }

    private void sendNotification(String title, String messageBody) {

        // The body passed in has usually been unwrapped already, so this parse fails on plain text
        // and the text is kept as is.
        try {
            JSONObject object = new JSONObject(messageBody);
            messageBody = object.getString("message");
        }catch (Exception e){

        }

        Intent intent = new Intent(this,NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be used only once, and tapping opens
        // NotificationActivity with CLEAR_TOP.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);

        String channelId = "all";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,channelId)
                .setSmallIcon(R.drawable.applogo)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels are required from API 26. Creating the "all" channel again when it
        // already exists has no effect.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(channelId,"Channel human readable title",NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Every notification uses id 0, so each new one replaces the previous one in the
        // notification shade.
        notificationManager.notify(0,notificationBuilder.build());
    }
}
