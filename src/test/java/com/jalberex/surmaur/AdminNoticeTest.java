/*
 * Drives the admin flow under Robolectric against a local StandInServer: signing in, sending
 * notices, delivering them to the messaging service and listing them. Each test starts a fresh
 * server and points the push address at it through a system property. AsyncTask work runs inline,
 * so a click's request finishes before the next assertion. Firebase sign-in state is cleared
 * before and after each test.
 */
package com.jalberex.surmaur;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.jalberex.stubs.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.jalberex.surmaur.Screens.clickText;
import static com.jalberex.surmaur.Screens.layout;
import static com.jalberex.surmaur.Screens.next;
import static com.jalberex.surmaur.Screens.row;
import static com.jalberex.surmaur.Screens.text;
import static com.jalberex.surmaur.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdminNoticeTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        FirebaseAuth.getInstance().signOut();
        // The URL below is built from server.port(), so it follows whichever port this server got.
        server = new StandInServer(0);
        System.setProperty("surmaur.push.url", "http://localhost:" + server.port() + "/fcm/send");
        // Running tasks on the calling thread makes each send complete, dialog included, inside
        // the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
        // Signing out again keeps a successful sign-in from carrying into the next test.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Types both fields on the mail screen and presses the button labelled Send.
     */
    private static void send(AdminMailActivity admin, String subject, String message) {
        type(admin, R.id.subjectText, subject);
        type(admin, R.id.msgText, message);
        clickText(admin, "Send");
    }

    @Test
    public void onlyTheListedAdminSignsIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        clickText(splash, "Admin");
        AdminPanelActivity panel = next(splash, AdminPanelActivity.class);
        clickText(panel, "Sign in");
        // The expected text is the alert's message and then its button label, one per line.
        assertEquals("Please fill all the details\nOk\n", text(null));

        type(panel, R.id.email_text, "admin@sirmaur.example");
        type(panel, R.id.password_text, "wrong");
        clickText(panel, "Sign in");
        assertTrue(text(null).startsWith("Sign-in failed"));
        // A rejected sign-in must start nothing, so no activity is queued.
        assertNull(shadowOf(panel).getNextStartedActivity());

        type(panel, R.id.password_text, "notice-2026");
        clickText(panel, "Sign in");
        next(panel, AdminMailActivity.class);
        // Reads the flag back with 0 as the default, so a value of 1 proves the success path wrote
        // it.
        assertEquals(1, panel.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("log", 0));
    }

    @Test
    public void sentNoticesAreReceivedStoredNotifiedAndListed() throws Exception {
        NotificationActivity before = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // With nothing received yet, the empty-state layout is visible.
        assertEquals(View.VISIBLE, before.findViewById(R.id.no_msg_layout).getVisibility());

        AdminMailActivity admin = Robolectric.buildActivity(AdminMailActivity.class).setup().get();
        send(admin, "Road closed", "The Nahan road is closed today");
        send(admin, "Fair", "The Renuka Ji fair starts on Monday");
        // Both sends must reach the server under the "/topics/all" key.
        List<JSONObject> sent = server.messages.get("/topics/all");
        assertEquals(2, sent.size());

        // Play services' part: hand each message's data to the app's service.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Copies each sent JSON object's keys, as strings, into the map a RemoteMessage carries,
        // in send order.
        for (JSONObject data : sent) {
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, data.getString(key));
            }
            service.onMessageReceived(new RemoteMessage(map));
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification the manager holds is expected to carry the second notice's
        // subject and to open NotificationActivity.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Fair", shadowOf(notification).getContentTitle());
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Once messages are stored, the empty-state layout is hidden.
        assertEquals(View.GONE, notices.findViewById(R.id.no_msg_layout).getVisibility());
        RecyclerView list = notices.findViewById(R.id.notification_list);
        layout(notices);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows show today's date in this pattern: a two-digit day, the short month name joined to
        // it, a comma, then the year.
        String date = new java.text.SimpleDateFormat("ddMMM, yyyy").format(new java.util.Date());
        // Rows are expected oldest first, each showing subject, message and date on separate
        // lines.
        assertEquals("Road closed\nThe Nahan road is closed today\n" + date + "\n", text(row(list, 0)));
        assertEquals("Fair\nThe Renuka Ji fair starts on Monday\n" + date + "\n", text(row(list, 1)));
    }

    @Test
    public void anEmptySubjectOrNoServerIsShown() {
        AdminMailActivity admin = Robolectric.buildActivity(AdminMailActivity.class).setup().get();
        send(admin, "", "No subject");
        assertEquals("Please fill all the details\nOk\n", text(null));

        // Stopping the server makes the next send fail, which must show the connection alert.
        server.stop();
        send(admin, "Road closed", "The Nahan road is closed today");
        assertEquals("Error\nProblem having connection with server\nOk\n", text(null));
    }
}
