/*
 * Shows the gallery screen from the activity_gallery layout; no views are wired or loaded in code.
 */
package com.jalberex.surmaur.uis;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalberex.surmaur.R;

public class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
    }
}
