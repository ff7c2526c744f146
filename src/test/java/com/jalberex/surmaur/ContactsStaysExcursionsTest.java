/*
 * Checks the contacts, stays and excursions screens under Robolectric by clicking through them and
 * reading back views, dialogs and started intents. Calls are tested twice. Without CALL_PHONE only
 * a message appears and nothing starts; after the permission is granted, an ACTION_CALL intent
 * with a tel: URI must be started. Permissions granted on the application last for the rest of a
 * test.
 */
package com.jalberex.surmaur;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalberex.surmaur.excursions.ExcursionsActivity;
import com.jalberex.surmaur.excursions.ExcursionsDetailActivity;
import com.jalberex.surmaur.uis.ContactActivity;
import com.jalberex.surmaur.uis.StayActivity;
import com.jalberex.surmaur.uis.StayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.jalberex.surmaur.Screens.click;
import static com.jalberex.surmaur.Screens.layout;
import static com.jalberex.surmaur.Screens.next;
import static com.jalberex.surmaur.Screens.row;
import static com.jalberex.surmaur.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsStaysExcursionsTest {

    /**
     * The message both call paths show when CALL_PHONE is not granted.
     */
    private static final String NO_PERMISSION = "Please give permission to make calls";

    /**
     * Grants the permission on the shared application, so it holds for every activity in the test.
     */
    private static void grantCalls() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /**
     * Takes the next started intent and checks that it is a direct call to the number; for
     * example, "101" gives "tel:101".
     */
    private static void assertCalled(android.app.Activity activity, String number) {
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    @Test
    public void contactsListByCategoryOpenTheSheetAndAskBeforeCalling() {
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.contact_list);
        layout(contacts);
        // Row 1's details fill the bottom sheet, which must end fully expanded.
        click(row(list, 1));
        assertEquals("The Superintendent of Police, Sirmaur\n01234-000002\nsp@office.example\n",
                text(contacts.findViewById(R.id.bottom_sheet_detail)));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(contacts.findViewById(R.id.bottom_sheet_detail)).getState());

        ((Spinner) contacts.findViewById(R.id.spinner)).setSelection(4);
        // After spinner entry 4 is chosen and the screen is laid out again, the list must hold
        // four rows.
        layout(contacts);
        assertEquals(4, list.getAdapter().getItemCount());
        click(row(list, 3));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping a row asks before calling; the dialog text holds the question and the number.
        assertTrue(text(null).contains("Do you want to call\n101"));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(text(contacts.findViewById(R.id.contact_main)).contains(NO_PERMISSION));
        // Without the permission, the positive button shows the message and starts nothing; the
        // same dialog's button is pressed again after the permission is granted.
        assertNull(shadowOf(contacts).getNextStartedActivity());

        grantCalls();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertCalled(contacts, "101");
    }

    @Test
    public void aStayPlaceListsItsStaysWithTheirNumbers() {
        StayActivity stays = Robolectric.buildActivity(StayActivity.class).setup().get();
        layout(stays);
        // The pager's adapter must expose exactly the two tabs.
        assertEquals(2, ((ViewPager) stays.findViewById(R.id.pager)).getAdapter().getCount());
        click(stays.findViewById(R.id.sangarhBtn));
        StayDetailActivity detail = next(stays, StayDetailActivity.class);
        assertEquals("Sangarh", detail.getSupportActionBar().getTitle());
        RecyclerView list = detail.findViewById(R.id.list);
        layout(detail);
        // The chosen place must list nine stays.
        assertEquals(9, list.getAdapter().getItemCount());

        click(row(list, 7));
        // Row 7 has two numbers, and its dialog text shows both after the name.
        assertTrue(text(null).contains("Shri Renuka Ji Development Board Rest House\n01702-222239\n01702-267181"));
        click(row(list, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0's dialog must hide the second number and the first icon.
        assertEquals(View.GONE, dialog.findViewById(R.id.phone2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.icon1).getVisibility());
        click(dialog.findViewById(R.id.phone1));
        assertTrue(text(detail.findViewById(R.id.contact_main)).contains(NO_PERMISSION));

        grantCalls();
        click(dialog.findViewById(R.id.phone1));
        assertCalled(detail, "01702-248207");

        // The permission granted above still holds, so this call goes through at once.
        click(stays.findViewById(R.id.nahanBtn));
        StayDetailActivity nahan = next(stays, StayDetailActivity.class);
        layout(nahan);
        click(row((RecyclerView) nahan.findViewById(R.id.list), 3));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.phone1));
        assertCalled(nahan, "01702-222240");
    }

    @Test
    public void anExcursionShowsItsTitlePicturesAndDetails() {
        ExcursionsActivity excursions = Robolectric.buildActivity(ExcursionsActivity.class).setup().get();
        RecyclerView list = excursions.findViewById(R.id.list);
        layout(excursions);
        // All nine excursions from ExcursionData appear.
        assertEquals(9, list.getAdapter().getItemCount());
        // Row 6 is Renuka Ji, so the detail screen opens with number 7 and must show that title,
        // header drawable and text.
        click(row(list, 6));
        ExcursionsDetailActivity detail = next(excursions, ExcursionsDetailActivity.class);
        assertEquals("Renuka Ji", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        assertEquals(R.drawable.renukaji, shadowOf(detail.findViewById(R.id.app_bar).getBackground()).getCreatedFromResId());
        assertTrue(((TextView) detail.findViewById(R.id.detail_text)).getText().toString().contains("lake"));
        // Each of the four image views must have a drawable loaded.
        for (int image : new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4}) {
            assertNotNull(((ImageView) detail.findViewById(image)).getDrawable());
        }
    }
}
