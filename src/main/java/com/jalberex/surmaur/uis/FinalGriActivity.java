/*
 * Collects five required text fields, an optional camera thumbnail and, when allowed, the last
 * network location. It packs them into a MailModel with the phone and email passed in the starting
 * intent. The JSON goes to the grievance address through WebTask, which shows a progress dialog
 * until the server answers and then an alert. Only a successful reply closes the screen; a failed
 * one leaves the form filled.
 */
package com.jalberex.surmaur.uis;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalberex.surmaur.MailModel;
import com.jalberex.surmaur.R;
import com.jalberex.surmaur.WebListener;
import com.jalberex.surmaur.WebTask;

/**
 * Second step of a grievance: takes its details and an optional photo, and posts it with the
 * contact from NewGriActivity to the grievance server.
 */
public class FinalGriActivity extends AppCompatActivity {

    /**
     * Request code for the camera; onActivityResult acts only on results that carry it.
     */
    private static final int PHOTO_REQUEST = 1;

    private EditText nameText, deptText, descText, locText, typeText;
    private ImageView photo;
    /**
     * Stays null until a photo is taken, and is passed to MailModel as it is.
     */
    private Bitmap bitmap;
    /**
     * Created in the WebTask's onStart and dismissed in its onEnd, which always run in that order.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_gri);
        nameText = findViewById(R.id.name_text);
        deptText = findViewById(R.id.dept_text);
        descText = findViewById(R.id.desc_text);
        locText = findViewById(R.id.loc_text);
        typeText = findViewById(R.id.type_text);
        photo = findViewById(R.id.photo);
    }

    public void onPhotoClick(View view) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PHOTO_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or missing data leaves any earlier photo in place.
        if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK && data != null) {
            // Without an output location, the camera app returns a small Bitmap under the "data"
            // extra.
            bitmap = (Bitmap) data.getExtras().get("data");
            photo.setImageBitmap(bitmap);
        }
    }

    public void onSubmitClick(View view) {
        String name = nameText.getText().toString();
        String dept = deptText.getText().toString();
        String desc = descText.getText().toString();
        String loc = locText.getText().toString();
        String type = typeText.getText().toString();
        // All five fields are required; text made only of spaces still passes this check.
        if (name.equals("") || dept.equals("") || desc.equals("") || loc.equals("") || type.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please fill all the details");
            builder.setPositiveButton("Ok", null);
            builder.create().show();
            return;
        }
        // Latitude and longitude stay empty without the location permission or a known location.
        String lat = "";
        String lon = "";
        // Only the coarse permission is checked, and only the cached network location is read, so
        // no new fix is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // String.valueOf gives the double's shortest form; for example, 30.56 becomes
                // "30.56".
                lat = String.valueOf(location.getLatitude());
                lon = String.valueOf(location.getLongitude());
            }
        }
        // getStringExtra gives null when the previous screen did not put that extra.
        MailModel mail = new MailModel(name, getIntent().getStringExtra("phone"), getIntent().getStringExtra("email"),
                dept, desc, lat, lon, loc, type, bitmap);
        // The system property lets a run point the request elsewhere; without it, the local
        // default address is used.
        String http = System.getProperty("surmaur.grievance.url", "http://localhost:8089/grievance");
        new WebTask(http, mail.returnJson(), new WebListener() {
            @Override
            public void onStart() {
                dialog = ProgressDialog.show(FinalGriActivity.this, "", "Loading...");
            }

            @Override
            public void onEnd(String result) {
                dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(FinalGriActivity.this);
                // Only the exact "error" string from WebTask counts as failure; any other reply,
                // even an empty body, is shown as sent.
                if (result.equals("error")) {
                    builder.setTitle("Error");
                    builder.setMessage("Problem having connection with server");
                    builder.setNegativeButton("Ok", null);
                } else {
                    builder.setMessage("Your grievance has been sent");
                    // Finishing only on the success path keeps the form filled for a retry after
                    // an error.
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                }
                builder.create().show();
            }
        }).execute();
    }
}
