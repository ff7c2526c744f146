/*
 * Shows emergency and office contacts grouped by a six-entry spinner, rebuilding the RecyclerView
 * with a hard-coded name list whenever the selection changes. Tapping an administration row fills
 * the bottom detail sheet from adminContacts and toggles it open or closed. Tapping a medical,
 * fire brigade or filling station row asks for confirmation and then places a call. Revenue and
 * police rows have empty click listeners. makeData fills both lookup tables before initUi builds
 * the first list, and each table's row order must match the name lists built in setUpList.
 */
package com.jalberex.surmaur.uis;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalberex.surmaur.R;
import com.jalberex.surmaur.adapters.ContactAdapter;

import java.util.ArrayList;

public class ContactActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private RecyclerView contactsList;
    private Spinner spinner;
    private TextView nameText;
    private TextView phoneText;
    private TextView mailText;
    /**
     * One array of phone numbers per spinner position 3, 4 and 5, in that order; each array's
     * length equals the row count of that category's list, because doCall indexes it by list
     * position.
     */
    private ArrayList<String[]> otherContacts = new ArrayList<>();
    /**
     * Each entry is {email, phone} for one administration row, stored in the same order as
     * adminNameList so a list position picks the matching entry.
     */
    private ArrayList<String[]> adminContacts = new ArrayList<>();
    /**
     * Static, so the last selected spinner position is shared across every instance of this
     * activity; it is rewritten on each selection.
     */
    public static int spinnerIndex = 0;


    /**
     * Controls the detail sheet, which starts hidden and is shown only through handleSheet.
     */
    private BottomSheetBehavior mBottomSheetBehavior1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The sheet's text views are bound before the behavior is attached, so handleSheet can
        // fill them whenever it runs.
        View bottomSheet1 = findViewById(R.id.bottom_sheet_detail);
        initBottomSheetUi(bottomSheet1);
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet1);
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Runs before initUi so both contact tables are filled before any list row can be tapped.
        makeData();
        initUi();
    }

    private void initBottomSheetUi(View view) {
        nameText = view.findViewById(R.id.nameText);
        phoneText = view.findViewById(R.id.phoneText);
        mailText = view.findViewById(R.id.mailText);
    }

    private void initUi() {
        spinner = findViewById(R.id.spinner);
        contactsList = findViewById(R.id.contact_list);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        // Starts on the administration list, which matches the spinner's default position 0.
        setUpList(0);
        setUpSpinner();
    }

    /**
     * i is a spinner position; each call builds a fresh name list and adapter, replacing the
     * previous one. A value outside 0 to 5 leaves the current adapter in place.
     */
    private void setUpList(final int i) {
        ContactAdapter adapter;
        switch (i) {
            case 0:
                final ArrayList<String> adminNameList = new ArrayList<>();
                adminNameList.add("The Deputy Commissioner, Sirmaur");
                adminNameList.add("The Superintendent of Police, Sirmaur");
                adminNameList.add("The Additional Deputy Commissioner, Sirmaur");
                adminNameList.add("The AC to DC, Sirmaur");
                adminNameList.add("The District Revenue Officer, Sirmaur");
                // The tapped position indexes both adminNameList and adminContacts, so the two
                // must stay in the same order.
                adapter = new ContactAdapter(ContactActivity.this, adminNameList, ContextCompat.getDrawable(getApplicationContext(), R.drawable.admins_icon), new ContactAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                       handleSheet(pos, adminNameList.get(pos));
                    }
                });
                contactsList.setAdapter(adapter);
                break;
            case 1:
                final ArrayList<String> revenueList = new ArrayList<>();
                revenueList.add("Nahan");
                revenueList.add("Paonta Sahib");
                revenueList.add("Shillai");
                revenueList.add("Rajgarh");
                revenueList.add("Sangrah");
                // Revenue rows react to no tap.
                adapter = new ContactAdapter(ContactActivity.this, revenueList, ContextCompat.getDrawable(getApplicationContext(), R.drawable.revenue_icon), new ContactAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                    }
                });
                contactsList.setAdapter(adapter);
                break;
            case 2:
                final ArrayList<String> policeList = new ArrayList<>();
                policeList.add("Nahan");
                policeList.add("Paonta Sahib");
                policeList.add("Shillai");
                policeList.add("Rajgarh");
                policeList.add("Sangrah");
                // Police rows react to no tap.
                adapter = new ContactAdapter(ContactActivity.this, policeList, ContextCompat.getDrawable(getApplicationContext(), R.drawable.police_icon), new ContactAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                    }
                });
                contactsList.setAdapter(adapter);
                break;
            case 3:
                final ArrayList<String> medicalList = new ArrayList<>();
                medicalList.add("The Chief Medical Officer");
                medicalList.add("Toll Free Number");
                adapter = new ContactAdapter(ContactActivity.this, medicalList, ContextCompat.getDrawable(getApplicationContext(), R.drawable.medical_icon), new ContactAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                       // i is 3 here, so doCall reads otherContacts index 0; for example position
                       // 1 ("Toll Free Number") gives "108".
                       doCall(pos, i);
                    }
                });
                contactsList.setAdapter(adapter);
                break;
            case 4:
                final ArrayList<String> fireList = new ArrayList<>();
                fireList.add("Fire Officer, Nahan");
                fireList.add("Fire Officer, Paonta Sahib");
                fireList.add("Fire Officer, Rajgarh");
                fireList.add("Toll Free Number");
                adapter = new ContactAdapter(ContactActivity.this, fireList, ContextCompat.getDrawable(getApplicationContext(), R.drawable.fire_icon), new ContactAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // i is 4, giving otherContacts index 1; position 3 ("Toll Free Number")
                        // gives "101".
                        doCall(pos, i);

                    }
                });
                contactsList.setAdapter(adapter);
                break;
            case 5:
                final ArrayList<String> fillingList = new ArrayList<>();
                fillingList.add("Nahan Petrol Pump");
                fillingList.add("Sirmaur Filling Station");
                adapter = new ContactAdapter(ContactActivity.this, fillingList, ContextCompat.getDrawable(getApplicationContext(), R.drawable.filling_icon), new ContactAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // i is 5, giving otherContacts index 2; position 0 gives "01234000010".
                        doCall(pos, i);

                    }
                });
                contactsList.setAdapter(adapter);
                break;
        }
    }

    /**
     * Fills the sheet with the row's name, the entry's phone (index 1) and email (index 0), then
     * toggles it. Any state other than expanded, including the initial hidden state, expands it;
     * tapping a row while the sheet is expanded collapses it even though the text has just changed
     * to the new row.
     */
    private void handleSheet(int pos, String name) {
        nameText.setText(name);
        phoneText.setText(adminContacts.get(pos)[1]);
        mailText.setText(adminContacts.get(pos)[0]);
        if (mBottomSheetBehavior1.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * i is the spinner position (3 to 5) and pos the list row; the number shown and dialed is
     * otherContacts.get(i - 3)[pos]. The call is placed only after the user taps Yes.
     */
    private void doCall(int pos, int i) {
        // otherContacts holds the lists for spinner entries 3 and up
        final String number = otherContacts.get(i - 3)[pos];
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(number);
        builder.setTitle("Do you want to call");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission. The permission
                // is checked only when Yes is tapped; if it is not granted a Snackbar asks for it
                // and no call starts.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + number));
                if (ActivityCompat.checkSelfPermission(ContactActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.contact_main), "Please give permission to make calls", Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    startActivity(intent);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Entry order must match the case numbers in setUpList, since the selected position is passed
     * straight through as i.
     */
    private void setUpSpinner() {
        String[] spinnerItem = new String[6];
        spinnerItem[0] = "Administration";
        spinnerItem[1] = "Revenue Officers";
        spinnerItem[2] = "Police Helpline";
        spinnerItem[3] = "Medical Helpline";
        spinnerItem[4] = "Fire Brigade";
        spinnerItem[5] = "Filling Stations/ Petrol Pumps";
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerItem);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);
        // Selections are delivered to onItemSelected in this activity.
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * adminContacts follows adminNameList order. otherContacts gets medical, fire and pump numbers
     * in that order so that index i - 3 maps spinner positions 3, 4 and 5. Each array's length
     * matches its list: 2, 4 and 2 rows.
     */
    private void makeData() {
        String[] dc = new String[]{"dc@office.example", "01234-000001"};
        adminContacts.add(dc);
        String[] sp = new String[]{"sp@office.example", "01234-000002"};
        adminContacts.add(sp);
        String[] adm = new String[]{"adm@office.example", "01234-000003"};
        adminContacts.add(adm);
        String[] vac = new String[]{"vac@office.example", "01234-000004"};
        adminContacts.add(vac);
        String[] dro = new String[]{"dro@office.example", "01234-000005"};
        adminContacts.add(dro);

        String[] medical = new String[]{"01234000006", "108"};
        String[] fireBrigades = new String[]{"01234000007", "01234-000008", "01234-000009", "101"};
        String[] pumps = new String[]{"01234000010", "01234000011"};
        otherContacts.add(medical);
        otherContacts.add(fireBrigades);
        otherContacts.add(pumps);

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Rebuilds the list for the chosen category before recording the position.
        setUpList(i);
        spinnerIndex = i;

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
