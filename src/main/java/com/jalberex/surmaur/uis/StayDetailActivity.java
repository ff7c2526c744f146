/*
 * Shows the places to stay for one group, chosen by an Intent extra, and lets the user dial a
 * listed phone number. onCreate sets the action bar title from the "place" extra and fills the
 * shared models list from a hard-coded table picked by the "int" extra. It then finds the
 * RecyclerView and only after that builds the adapter, so prepareList and initUI must run before
 * setUpList. The item listener receives a position and opens a dialog showing that entry's one or
 * two numbers. Tapping a number goes through doCall, which places the call only if CALL_PHONE is
 * already granted.
 */
package com.jalberex.surmaur.uis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalberex.surmaur.R;
import com.jalberex.surmaur.adapters.ContactAdapter;
import com.jalberex.surmaur.adapters.ReachDetailAdapter;
import com.jalberex.surmaur.adapters.ReachDetailModel;

import java.util.ArrayList;

public class StayDetailActivity extends AppCompatActivity {

    /**
     * Assigned in initUI; setUpList calls setAdapter on it, so initUI must run first or that call
     * throws a NullPointerException.
     */
    private RecyclerView list;
    /**
     * Assigned only by prepareList, which builds a fresh list in each of its seven cases; the
     * click handlers read it by index later, at click time.
     */
    private ArrayList<ReachDetailModel> models;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout must hold the view with id list, which initUI looks up, and contact_main,
        // which doCall uses as the Snackbar anchor.
        setContentView(R.layout.activity_reach_detail);

        // getSupportActionBar returns null when the theme has no action bar, so this line relies
        // on the theme providing one.
        getSupportActionBar().setTitle(getIntent().getStringExtra("place"));
        // A missing "int" extra defaults to 0, so the first group is shown; for example, 4 selects
        // the four-entry group built in case 4.
        prepareList(getIntent().getIntExtra("int", 0));

        initUI();

        // Runs last because it needs both the filled models list and the list view.
        setUpList();
    }

    private void setUpList() {
        // The listener is an anonymous inner class, so it reads the models field at the time of
        // each click rather than holding a copy made now.
        ReachDetailAdapter adapter = new ReachDetailAdapter(models, new ContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int pos) {
                // The phone click listeners run after this method returns, so they look the model
                // up again by the captured pos when clicked.

                AlertDialog.Builder builder = new AlertDialog.Builder(StayDetailActivity.this);
                // pos is used directly as an index into models, so it must lie in 0..size-1, or
                // get throws IndexOutOfBoundsException.
                builder.setTitle(models.get(pos).getName());

                // Inflated with a null parent because the dialog supplies the container later
                // through setView.
                View view = LayoutInflater.from(StayDetailActivity.this).inflate(R.layout.detail_stay_dialog, null);
                TextView phone1 = view.findViewById(R.id.phone1);
                TextView phone2 = view.findViewById(R.id.phone2);

                phone1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doCall(models.get(pos).getPhone1());
                    }
                });

                phone2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doCall(models.get(pos).getPhone2());
                    }
                });

                // A null number hides both its text and its icon, so no empty row appears; for an
                // entry built with two nulls, both rows go and the dialog shows only the title and
                // Ok.
                if (models.get(pos).getPhone1() == null) {
                    phone1.setVisibility(View.GONE);
                    view.findViewById(R.id.icon).setVisibility(View.GONE);
                } else
                    phone1.setText(models.get(pos).getPhone1());


                // For example, an entry built with one number and null keeps phone1 and icon
                // visible and hides phone2 and icon1.
                if (models.get(pos).getPhone2() == null) {
                    phone2.setVisibility(View.GONE);
                    view.findViewById(R.id.icon1).setVisibility(View.GONE);
                } else
                    phone2.setText(models.get(pos).getPhone2());


                builder.setView(view);

                // The null listener means Ok only dismisses the dialog.
                builder.setNegativeButton("Ok", null);

                builder.create().show();
            }
        });

        list.setAdapter(adapter);

    }

    /**
     * Builds an ACTION_CALL intent whose data is "tel:" followed by the number, so contact "12345"
     * gives tel:12345. A hidden row cannot be clicked, so the dialog does not pass a null number
     * here in practice.
     */
    private void doCall(String contact) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + contact));
        // Starting ACTION_CALL without CALL_PHONE throws a SecurityException, so the grant is
        // checked first. The permission is only checked here, never requested, so the user must
        // grant it elsewhere.
        if (ActivityCompat.checkSelfPermission(StayDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without the grant, the user gets a long Snackbar instead and no call is attempted.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.contact_main), "Please give permission to make calls", Snackbar.LENGTH_LONG);
            snackbar.show();

        } else {
            startActivity(intent);
        }
    }

    /**
     * Replaces models with a new list for group i, from 0 to 6. Each case adds its entries in
     * display order, which is the order pos indexes into. A value outside 0..6 matches no case and
     * leaves models as it was.
     */
    private void prepareList(int i) {
        switch (i) {
            case 0:
                // Eight entries; some carry a single number with null as the second, which the
                // dialog hides.
                models = new ArrayList<>();
                ReachDetailModel model00 = new ReachDetailModel("Circuit House", "01702-222546", "01702-222201");
                ReachDetailModel model01 = new ReachDetailModel("PWD Rest House Nahan", "01702-222316", "01702-222260");
                ReachDetailModel model02 = new ReachDetailModel("IPH Rest House", "01702-222238", null);
                ReachDetailModel model03 = new ReachDetailModel("Kandi Rest House", "01702-222240", null);
                ReachDetailModel model04 = new ReachDetailModel("Sainik Welfare Rest House", "01702-222551", null);
                ReachDetailModel model05 = new ReachDetailModel("M.C. Rest House", "01702-222375", null);
                ReachDetailModel model06 = new ReachDetailModel("Zila Parishad Rest House", "01704-222272", "01704-222378");
                ReachDetailModel model08 = new ReachDetailModel("PWD Rest House Dadahu", "01702-222316", "01702-222260");
                models.add(model00);
                models.add(model01);
                models.add(model02);
                models.add(model03);
                models.add(model04);
                models.add(model05);
                models.add(model06);
                models.add(model08);
                break;


            case 1:
                // Five entries, each with only a first number.
                models = new ArrayList<>();
                ReachDetailModel model10 = new ReachDetailModel("PWD Rest House, PaontaSahib", "01704-222373", null);
                ReachDetailModel model11 = new ReachDetailModel("IPH Rest House", "01704-222350", null);
                ReachDetailModel model12 = new ReachDetailModel("Forest Rest House", "01704-222397", null);
                ReachDetailModel model13 = new ReachDetailModel("PWD Rest House, Kamrau", "01704-278524", null);
                ReachDetailModel model14 = new ReachDetailModel("PWD Rest House, Sataun", "01704-278524", null);
                models.add(model10);
                models.add(model11);
                models.add(model12);
                models.add(model13);
                models.add(model14);
                break;


            case 2:
                // Nine entries; only the eighth has a second number.
                models = new ArrayList<>();
                ReachDetailModel model20 = new ReachDetailModel("PWD Rest House, Sangrah", "01702-248207", null);
                ReachDetailModel model21 = new ReachDetailModel("PWD Rest House, Haripurdhar", "01702-248207", null);
                ReachDetailModel model22 = new ReachDetailModel("PWD Rest House, Nohradhar", "01702-248207", null);
                ReachDetailModel model23 = new ReachDetailModel("Forest Inspection Hut, Bogdhar", "01702-267321", null);
                ReachDetailModel model24 = new ReachDetailModel("Forest Inspection Hut, Bhallar Bhalona", "01702-267321", null);
                ReachDetailModel model25 = new ReachDetailModel("Giri Power Project Rest House, Jaton", "01702-267337", null);
                ReachDetailModel model26 = new ReachDetailModel("Wild Life Rest House", "0177-2623147", null);
                ReachDetailModel model27 = new ReachDetailModel("Shri Renuka Ji Development Board Rest House", "01702-222239", "01702-267181");
                ReachDetailModel model28 = new ReachDetailModel("PWD Rest House, Ghanduri", "01702-248207", null);
                models.add(model20);
                models.add(model21);
                models.add(model22);
                models.add(model23);
                models.add(model24);
                models.add(model25);
                models.add(model26);
                models.add(model27);
                models.add(model28);
                break;


            case 3:
                models = new ArrayList<>();
                ReachDetailModel model30 = new ReachDetailModel("PWD Rest House, Shillai", "01704-278524", null);
                // Both numbers are null, so the dialog for this entry shows no phone rows and
                // tapping it offers nothing to call.
                ReachDetailModel model31 = new ReachDetailModel("PWD Rest House", null, null);
                ReachDetailModel model32 = new ReachDetailModel("PWD Rest House, Ronhat", "01704-278524", null);
                ReachDetailModel model33 = new ReachDetailModel("PWD Rest House, Jakhna", "01704-278524", null);
                ReachDetailModel model34 = new ReachDetailModel("PWD Rest House, Sataun", "01704-278524", null);
                models.add(model30);
                models.add(model31);
                models.add(model32);
                models.add(model33);
                models.add(model34);
                break;

            case 4:
                // Four entries, each with one number.
                models = new ArrayList<>();
                ReachDetailModel model40 = new ReachDetailModel("PWD Rest House, Rajgarh", "01799-221023", null);
                ReachDetailModel model41 = new ReachDetailModel("PWD Rest House, Habban", "01799-221023", null);
                ReachDetailModel model42 = new ReachDetailModel("Forest Rest House", "01799-220101", null);
                ReachDetailModel model43 = new ReachDetailModel("PWD Rest House, Bagthan", "01799-221023", null);
                models.add(model40);
                models.add(model41);
                models.add(model42);
                models.add(model43);
                break;


            case 5:
                models = new ArrayList<>();
                // Every entry in this case has two null numbers, so none of these dialogs shows a
                // phone row; the two literals are joined at compile time into one name.
                ReachDetailModel model50 = new ReachDetailModel("Remembrance Restaurant and Guest House, opp. PWD Rest " +
                        "House, Nahan", null, null);
                ReachDetailModel model51 = new ReachDetailModel("Heritage Sanyam and Restaurant Ekant, Pacha Tank, Nahan", null, null);
                ReachDetailModel model52 = new ReachDetailModel("Hotel Regency, opp. State Bank, The Mall, Nahan", null, null);
                ReachDetailModel model53 = new ReachDetailModel("Hotel City Heart Near Chewgan, Nahan", null, null);
                models.add(model50);
                models.add(model51);
                models.add(model52);
                models.add(model53);
                break;


            case 6:
                // Three entries, each with a single number.
                models = new ArrayList<>();
                ReachDetailModel model60 = new ReachDetailModel("Hotel Rockwood, near Y-Point, Paonta Sahib", "0889472807", null);
                ReachDetailModel model61 = new ReachDetailModel("Hotel Grand Riviera Near Batapul, Paonta Sahib", "09816301234", null);
                ReachDetailModel model62 = new ReachDetailModel("The Yamuna Hotel, Near Paonta Gurudwara, Paonta Sahib", "01704-222341", null);
                models.add(model60);
                models.add(model61);
                models.add(model62);
                break;
        }

    }

    /**
     * Looks up the RecyclerView from the layout set in onCreate; it must run after setContentView,
     * or findViewById returns null.
     */
    private void initUI() {
        list = findViewById(R.id.list);
    }
}
