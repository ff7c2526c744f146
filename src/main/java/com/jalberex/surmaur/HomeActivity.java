/*
 * Main screen, with a navigation drawer and a two-column grid filled by HomeNewAdapter. onCreate
 * builds the toolbar and drawer, asks for runtime permissions and fills the grid. onResume shows
 * or hides the drawer menu item at position 10 depending on whether FirebaseAuth has a signed-in
 * user. Each drawer choice starts the matching activity, picks between the admin mail screen and
 * the admin login screen from a stored flag, or signs out, and every choice then closes the
 * drawer.
 */
package com.jalberex.surmaur;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.firebase.auth.FirebaseAuth;
import com.jalberex.surmaur.adapters.HomeNewAdapter;
import com.jalberex.surmaur.excursions.ExcursionsActivity;
import com.jalberex.surmaur.uis.ContactActivity;
import com.jalberex.surmaur.uis.GalleryActivity;
import com.jalberex.surmaur.uis.NewGriActivity;
import com.jalberex.surmaur.uis.StayActivity;

import java.util.Objects;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private FirebaseAuth mAuth;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        setUpDrawerAndToolbar();
        // mAuth must be set here because onResume, which always follows onCreate, reads it.
        mAuth = FirebaseAuth.getInstance();

        takePermission();

        setUpNewList();
    }

    private void setUpNewList() {
        setUpList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The item is chosen by its position, not its id: index 10 is the eleventh entry in menu
        // order. Reordering the menu resource therefore changes which entry this toggles.
        if (mAuth.getCurrentUser() == null){
            MenuItem item = navigationView.getMenu().getItem(10);
            item.setVisible(false);
        }else {
            navigationView.getMenu().getItem(10).setVisible(true);
        }
    }

    private void setUpDrawerAndToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // View.setElevation needs API 21. The action bar's own elevation is cleared separately,
        // through the support ActionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0f);
        }
        setSupportActionBar(toolbar);

        // requireNonNull cannot fail here, because setSupportActionBar has just set the action
        // bar.
        Objects.requireNonNull(getSupportActionBar()).setElevation(0f);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void setUpList() {
        RecyclerView listView = findViewById(R.id.list);
        // Two columns, so the adapter's items fill the grid row by row, two at a time.
        listView.setLayoutManager(new GridLayoutManager(this, 2));
        listView.setAdapter(new HomeNewAdapter());
    }

    private void takePermission() {
        // Runtime permission prompts exist only from API 23. On older devices these permissions
        // are granted at install, so no request is made. The request code is 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    CALL_PHONE,
                    ACCESS_COARSE_LOCATION,
                    WRITE_EXTERNAL_STORAGE,
                    RECORD_AUDIO}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id){
            case R.id.nav_about:{
                Intent aboutIntent = new Intent(this,AboutActivity.class);
                startActivity(aboutIntent);
                break;
            }
            case R.id.nav_admin:{
                Intent adminIntent = new Intent(this,NewGriActivity.class);
                startActivity(adminIntent);
                break;
            }
            case R.id.nav_admin_login:{
                // Only a stored "log" value of exactly 1 opens the mail screen. An absent key
                // reads as 0 and leads to the login screen.
                SharedPreferences isLogged = getSharedPreferences("Login",MODE_PRIVATE);
                int logged = isLogged.getInt("log",0);
                if (logged == 1){
                    Intent adminPanel = new Intent(this,AdminMailActivity.class);
                    startActivity(adminPanel);
                }else {
                    Intent adminLogin = new Intent(this,AdminPanelActivity.class);
                    startActivity(adminLogin);
                }
                break;
            }
            case R.id.nav_contacts:{
                Intent contactIntent = new Intent(this,ContactActivity.class);
                startActivity(contactIntent);
                break;
            }
            case R.id.nav_excur:{
                Intent excurIntent = new Intent(this, ExcursionsActivity.class);
                startActivity(excurIntent);
                break;
            }
            case R.id.nav_gallery:{
                Intent galleryIntent = new Intent(this, GalleryActivity.class);
                startActivity(galleryIntent);
                break;
            }
            case R.id.nav_link:{
                Intent intent = new Intent(this,LinksActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.nav_message:{
                Intent notiIntent = new Intent(this,NotificationActivity.class);
                startActivity(notiIntent);
                break;
            }
            case R.id.nav_reach:{
                Intent reachIntent = new Intent(this, ReachActivity.class);
                startActivity(reachIntent);
                break;
            }
            case R.id.nav_stay:{
                Intent stayIntent = new Intent(this, StayActivity.class);
                startActivity(stayIntent);
                break;
            }
            case R.id.logout:{
                FirebaseAuth auth = FirebaseAuth.getInstance();
                auth.signOut();
                // onResume is called directly to re-run the signed-in check, so the menu item is
                // hidden as soon as the user signs out.
                onResume();
                break;
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled and shows it as selected.
        return true;
    }
}
