/*
 * Robolectric tests that reach the home screen the way a user does, by pressing Start on the
 * splash screen, and then drive its list, its navigation drawer, the links screen and the logout
 * item. openHome is the shared entry path: it runs the splash, starts whatever screen the splash
 * asked for (Screens.next checks that it is HomeActivity) and lays it out so its list has real
 * rows. The logout test relies on the FirebaseAuth stub, whose signed-in user is held in one
 * static instance.
 */
package com.jalberex.surmaur;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.jalberex.surmaur.excursions.ExcursionsActivity;
import com.jalberex.surmaur.uis.ContactActivity;
import com.jalberex.surmaur.uis.GalleryActivity;
import com.jalberex.surmaur.uis.NewGriActivity;
import com.jalberex.surmaur.uis.StayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.jalberex.surmaur.Screens.clickText;
import static com.jalberex.surmaur.Screens.layout;
import static com.jalberex.surmaur.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Building HomeActivity from the splash's own intent, rather than directly, gives home the
     * same extras a real start would. The layout pass is needed because a RecyclerView creates no
     * child rows until it is measured and laid out.
     */
    private HomeActivity openHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        clickText(splash, "Start");
        HomeActivity home = next(splash, HomeActivity.class);
        layout(home);
        return home;
    }

    @Test
    public void startOpensHomeWithItsSixCells() {
        RecyclerView list = openHome().findViewById(R.id.list);
        // The adapter count checks the data; the child count below checks that all six rows were
        // really created in the 480 by 800 frame that Screens.layout uses.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(6, list.getChildCount());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        HomeActivity home = openHome();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // items and screens are parallel arrays: the drawer item at index i must open the activity
        // at index i, so a new drawer entry has to be added to both at the same place.
        int[] items = {R.id.nav_contacts, R.id.nav_stay, R.id.nav_excur, R.id.nav_gallery, R.id.nav_reach,
                R.id.nav_link, R.id.nav_message, R.id.nav_admin, R.id.nav_admin_login, R.id.nav_about};
        Class<?>[] screens = {ContactActivity.class, StayActivity.class, ExcursionsActivity.class, GalleryActivity.class,
                ReachActivity.class, LinksActivity.class, NotificationActivity.class, NewGriActivity.class,
                AdminPanelActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Each pass consumes exactly one started intent in next, so an item that starts
            // nothing fails with "no screen was started", and an item that opens the wrong screen
            // fails on the class name.
            menu.performIdentifierAction(items[i], 0);
            // asSubclass is needed because the array holds Class<?>, while next takes a class of
            // some Activity subtype.
            next(home, screens[i].asSubclass(android.app.Activity.class));
        }
    }

    @Test
    public void aLinkOpensInTheBrowser() {
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class).setup().get();
        ListView list = links.findViewById(R.id.links);
        // This clicks the second row: position 1 with id 1 and no row view. The assertions then
        // expect that row's item to be the very string that becomes the browser intent's data.
        list.performItemClick(null, 1, 1);
        Intent browser = shadowOf(links).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(list.getItemAtPosition(1), browser.getDataString());
    }

    @Test
    public void logoutShowsOnlyWhileSignedInAndSignsOut() {
        // The user is signed out first because the stub keeps it in a static instance, so this
        // test does not depend on what an earlier test left signed in.
        FirebaseAuth.getInstance().signOut();
        HomeActivity home = openHome();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.logout).isVisible());

        // The stub completes the sign-in before returning, so nothing is awaited. It succeeds only
        // if this pair is listed in the accounts resource the stub reads; otherwise getCurrentUser
        // stays null and the assertTrue below fails.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("admin@sirmaur.example", "notice-2026");
        // The first home screen was built while signed out, so a new one is opened to check the
        // menu as it is built for a signed-in user.
        home = openHome();
        menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.logout).isVisible());

        menu.performIdentifierAction(R.id.logout, 0);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The same menu object is checked again, so the item must be hidden by the logout action
        // itself, with no new screen being opened.
        assertFalse(menu.findItem(R.id.logout).isVisible());
    }
}
