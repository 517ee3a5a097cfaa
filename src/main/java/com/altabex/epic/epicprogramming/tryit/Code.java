/*
 * Hosts the "Try It Yourself" screen: a ViewPager holding a Code page (CodeEditorFragment) and a
 * Result page (OutputFragment), linked to a TabLayout that shows their titles. CodeEditorFragment
 * calls selectResultTab once a submission finishes, which brings the Result page into view. The
 * toolbar's up arrow goes back the same way as the back button.
 */
package com.altabex.epic.epicprogramming.tryit;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class Code extends AppCompatActivity {

    private ViewPager viewPager;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coding);
        viewPager = findViewById(R.id.viewpager);
        // setupViewPager runs before the TabLayout is linked, so the tabs take their titles from
        // an adapter that already holds both pages.
        setupViewPager(viewPager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Try It Yourself");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adRequest = new AdRequest.Builder().build();

    }


    /**
     * Page order follows the addFragment call order: index 0 is the Code page and index 1 is the
     * Result page.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(new CodeEditorFragment(), "Code");
        tabPagerAdapter.addFragment(new OutputFragment(), "Result");
        viewPager.setAdapter(tabPagerAdapter);
    }

    /**
     * Index 1 is the Result page only because OutputFragment is added second in setupViewPager.
     * Reordering those calls changes which page this selects.
     */
    public void selectResultTab() {
        viewPager.setCurrentItem(1);
    }

    /**
     * Keeps fragments and titles in two parallel lists filled together by addFragment, so position
     * i pairs fragments.get(i) with titles.get(i). getCount follows the fragment list.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
