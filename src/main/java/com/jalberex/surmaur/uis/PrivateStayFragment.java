/*
 * Inflates a screen of two town buttons for private accommodation; each opens StayDetailActivity
 * with an "int" extra and the "place" town name. Its values 5 and 6 follow the 0 to 4 used by
 * GovernmentStayFragment, so both fragments share one numbering space for the same detail
 * activity.
 */
package com.jalberex.surmaur.uis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalberex.surmaur.R;

public class PrivateStayFragment extends Fragment {


    public PrivateStayFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets no Bundle.
     */
    public static PrivateStayFragment newInstance() {
        PrivateStayFragment fragment = new PrivateStayFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view.
        View v = inflater.inflate(R.layout.fragment_private_stay, container, false);
        v.findViewById(R.id.nahanPvtBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), StayDetailActivity.class);
                // Nahan here sends 5, not the 0 the government Nahan button sends, so the detail
                // screen can tell the two apart.
                intent.putExtra("int", 5);
                intent.putExtra("place", "Nahan");
                startActivity(intent);
            }
        });

        v.findViewById(R.id.paontaPvtBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), StayDetailActivity.class);
                // Paonta Sahib sends 6, the last value in the shared numbering.
                intent.putExtra("int", 6);
                intent.putExtra("place", "Paonta Sahib");
                startActivity(intent);

            }
        });


        return v;
    }


}
