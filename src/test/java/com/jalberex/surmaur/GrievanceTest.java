/*
 * Walks a grievance from the home drawer through the contact step to the details screen, then
 * checks what reaches a local StandInServer. Each test starts a server and sets the grievance
 * address property to its port. AsyncTask work runs inline, so each Submit finishes its request
 * before the assertions. One test sends a full grievance with location and photo; the other stops
 * the server to reach the error alert.
 */
package com.jalberex.surmaur;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;

import com.jalberex.stubs.StandInServer;
import com.jalberex.surmaur.uis.FinalGriActivity;
import com.jalberex.surmaur.uis.NewGriActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static com.jalberex.surmaur.Screens.clickText;
import static com.jalberex.surmaur.Screens.next;
import static com.jalberex.surmaur.Screens.text;
import static com.jalberex.surmaur.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrievanceTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        System.setProperty("surmaur.grievance.url", "http://localhost:" + server.port() + "/grievance");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The drawer's grievance item, then the contact step with a phone number. */
    private FinalGriActivity openDetails() {
        // The drawer item is triggered through its menu rather than by clicking a view.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_admin, 0);
        NewGriActivity contact = next(home, NewGriActivity.class);
        // Proceed with no contact must show its alert first; then only a phone number is supplied.
        clickText(contact, "Proceed");
        assertEquals("Please provide your contact information\nOk\n", text(null));
        type(contact, R.id.phone_text, "98160 00000");
        clickText(contact, "Proceed");
        return next(contact, FinalGriActivity.class);
    }

    private static void fill(FinalGriActivity details) {
        type(details, R.id.name_text, "Asha Devi");
        type(details, R.id.dept_text, "Public Works");
        type(details, R.id.desc_text, "The road to the lake is broken");
        type(details, R.id.loc_text, "Renuka Ji");
        type(details, R.id.type_text, "Complaint");
    }

    @Test
    public void aGrievanceWithAPhotoReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting coarse location and setting a cached network location lets FinalGriActivity
        // fill Latitude and Longitude.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.56);
        here.setLongitude(77.3);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        FinalGriActivity details = openDetails();

        clickText(details, "Submit");
        // An empty form is refused and nothing is sent.
        assertEquals("Please fill all the details\nOk\n", text(null));
        assertTrue(server.grievances.isEmpty());

        fill(details);
        clickText(details, "Take photo");
        // The camera intent is captured rather than run; receiveResult then delivers a bitmap
        // under "data", as the camera would.
        Intent camera = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The 800 by 400 picture is expected back as 500 by 250, the same 2:1 shape.
        Bitmap picture = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        shadowOf(details).receiveResult(camera, FinalGriActivity.RESULT_OK, new Intent().putExtra("data", picture));
        clickText(details, "Submit");

        assertEquals("Your grievance has been sent\nOk\n", text(null));
        assertEquals(1, server.grievances.size());
        JSONObject grievance = server.grievances.get(0);
        assertEquals("Asha Devi", grievance.getString("Name"));
        assertEquals("Public Works", grievance.getString("Department"));
        assertEquals("The road to the lake is broken", grievance.getString("Description"));
        assertEquals("Renuka Ji", grievance.getString("Location"));
        assertEquals("Complaint", grievance.getString("Type"));
        // Only the phone was entered, so MobileNo carries it and EmailID is expected to be a
        // single space.
        assertEquals("98160 00000", grievance.getString("MobileNo"));
        assertEquals(" ", grievance.getString("EmailID"));
        // The doubles 30.56 and 77.3 come back as their plain string forms.
        assertEquals("30.56", grievance.getString("Latitude"));
        assertEquals("77.3", grievance.getString("Longitude"));
        // Photo is read as Base64 text, decoded to bytes and then to a Bitmap.
        byte[] png = android.util.Base64.decode(grievance.getString("Photo"), android.util.Base64.DEFAULT);
        Bitmap sent = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(500, sent.getWidth());
        assertEquals(250, sent.getHeight());
        // Built directly, a MailModel with an empty email yields two spaces for EmailID, unlike
        // the single space above.
        assertEquals("  ", new MailModel("", "1", "", "", "", "", "", "", "", null).returnJson().getString("EmailID"));
    }

    @Test
    public void withNoServerTheConnectionProblemShows() {
        server.stop();
        FinalGriActivity details = openDetails();
        fill(details);
        clickText(details, "Submit");
        assertEquals("Error\nProblem having connection with server\nOk\n", text(null));
    }
}
