/*
 * Shows the reach screen from the activity_reach layout; nothing is loaded or handled in code.
 */
package com.jalberex.surmaur;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ReachActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reach);
    }
}
