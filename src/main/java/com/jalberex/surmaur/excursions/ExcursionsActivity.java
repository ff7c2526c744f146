/*
 * Collects the excursion names from ExcursionData in list order and shows them through the shared
 * ContactAdapter with the platform map icon.
 */
package com.jalberex.surmaur.excursions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.jalberex.surmaur.R;
import com.jalberex.surmaur.adapters.ContactAdapter;

import java.util.ArrayList;

/**
 * Lists the excursions by name; a tap opens ExcursionsDetailActivity with its 1-based "number".
 */
public class ExcursionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excursions);
        ArrayList<String> names = new ArrayList<>();
        // Names are added in data order, so row positions match list indexes one to one.
        for (ExcursionModel model : new ExcursionData().getData1()) {
            names.add(model.getName());
        }
        RecyclerView list = findViewById(R.id.list);
        // ContactAdapter is given plain strings, a drawable and a position callback, with nothing
        // contact-specific.
        list.setAdapter(new ContactAdapter(this, names, ContextCompat.getDrawable(this, android.R.drawable.ic_dialog_map), new ContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ExcursionsActivity.this, ExcursionsDetailActivity.class);
                // Adding one makes the first row 1, not 0; row 6, Renuka Ji, opens as number 7.
                intent.putExtra("number", position + 1);
                startActivity(intent);
            }
        }));
    }
}
