// Stand-in for Firebase Cloud Messaging's service: on a phone Play services hands each push to
// onMessageReceived; here a run hands it the data that the stand-in push server received.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
