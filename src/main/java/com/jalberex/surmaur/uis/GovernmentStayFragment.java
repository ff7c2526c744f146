/*
 * Inflates a screen of five town buttons for government accommodation; each button opens
 * StayDetailActivity with an "int" extra and a "place" town name. The int values 0 to 4 are not
 * assigned in button order: Shillai sends 3 and Sangarh sends 2. PrivateStayFragment continues the
 * same numbering with 5 and 6.
 */
package com.jalberex.surmaur.uis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalberex.surmaur.R;

public class GovernmentStayFragment extends Fragment {


    public GovernmentStayFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets no Bundle, so each instance is identical.
     */
    public static GovernmentStayFragment newInstance() {
        GovernmentStayFragment fragment = new GovernmentStayFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the returned view is attached by the fragment manager.
        View v = inflater.inflate(R.layout.fragment_government_stay, container, false);
        v.findViewById(R.id.nahanBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment's host context launches the detail screen, paired with the index 0
                // for Nahan.
                Intent intent = new Intent(getContext(), StayDetailActivity.class);
                intent.putExtra("int", 0);
                intent.putExtra("place", "Nahan");
                startActivity(intent);

            }
        });

        v.findViewById(R.id.paontaBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), StayDetailActivity.class);
                intent.putExtra("int", 1);
                intent.putExtra("place", "Paonta Sahib");
                startActivity(intent);

            }
        });

        // Shillai sends 3 while the Sangarh button below sends 2, so the int value is not the
        // buttons' order on screen.
        v.findViewById(R.id.shillaiBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), StayDetailActivity.class);
                intent.putExtra("int", 3);
                intent.putExtra("place", "Shillai");
                startActivity(intent);


            }
        });

        v.findViewById(R.id.sangarhBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), StayDetailActivity.class);
                intent.putExtra("int", 2);
                intent.putExtra("place", "Sangarh");
                startActivity(intent);

            }
        });

        // Rajgarh takes 4, the highest value sent from this fragment.
        v.findViewById(R.id.rajgarhBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), StayDetailActivity.class);
                intent.putExtra("int", 4);
                intent.putExtra("place", "Rajgarh");
                startActivity(intent);
            }
        });

        return v;
    }


}
