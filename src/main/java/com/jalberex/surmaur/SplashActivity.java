/*
 * Entry screen that subscribes the device to the all topic and routes the user to the public home
 * screen or to the admin area.
 */
package com.jalberex.surmaur;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Subscribes on every creation of this screen. The topic matches the /topics/all address
        // that AdminMailActivity sends to.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
    }

    public void onStartClick(View view) {
        Intent home = new Intent(this,HomeActivity.class);
        startActivity(home);
    }

    public void onAdminStartClick(View view) {
        SharedPreferences isLogged = getSharedPreferences("Login",MODE_PRIVATE);
        int logged = isLogged.getInt("log",0);
        // Same rule as in HomeActivity: only a stored value of 1 skips the login screen and opens
        // the mail screen.
        if (logged!=1){
            Intent adminLogin = new Intent(this,AdminPanelActivity.class);
            startActivity(adminLogin);
        }else {
            Intent adminPanel = new Intent(this,AdminMailActivity.class);
            startActivity(adminPanel);
        }
    }
}
