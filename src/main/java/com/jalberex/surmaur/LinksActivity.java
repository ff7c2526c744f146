/*
 * Opens the tapped entry of a ListView as a web address in whatever app handles ACTION_VIEW.
 */
package com.jalberex.surmaur;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists useful web links; tapping one opens it in the browser.
 */
public class LinksActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_links);
        ListView links = findViewById(R.id.links);
        links.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No adapter is set here, so the items come from the layout; each must be a
                // String, or the cast throws, and it is parsed as the URI to view.
                String link = (String) adapterView.getItemAtPosition(i);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }
}
