/*
 * Builds a two-page pager whose tab titles come from string resources, and ties a TabLayout to it.
 */
package com.jalberex.surmaur.uis;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.jalberex.surmaur.R;

/**
 * Shows the government and the private stays as two tabs.
 */
public class StayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the government page; every other position gets the private page.
                if (position == 0) {
                    return GovernmentStayFragment.newInstance();
                }
                return PrivateStayFragment.newInstance();
            }

            @Override
            public int getCount() {
                // The count of 2 limits the positions that getItem and getPageTitle receive to 0
                // and 1.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.government : R.string.private_stay);
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per page and labels it with getPageTitle, so the
        // adapter must be set first.
        tabs.setupWithViewPager(pager);
    }
}
