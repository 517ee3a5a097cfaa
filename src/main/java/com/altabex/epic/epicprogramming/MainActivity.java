/*
 * Hosts one of three fragments in main_container and swaps them from the bottom navigation bar.
 * The videos item shows the video categories, the extras item shows the extras, and any other item
 * shows Home. A fresh start shows Home, while a recreated activity keeps the fragment the manager
 * restored.
 */
package com.altabex.epic.epicprogramming;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.altabex.epic.epicprogramming.fragment.ExtraFragment;
import com.altabex.epic.epicprogramming.fragment.HomeFragment;
import com.altabex.epic.epicprogramming.fragment.VideoCategoryFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher: hosts Home, Videos and Extras in main_container, one bottom navigation item each.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.nav_videos) {
                    showFragment(new VideoCategoryFragment());
                } else if (itemId == R.id.nav_extras) {
                    showFragment(new ExtraFragment());
                } else {
                    showFragment(new HomeFragment());
                }
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
        // After recreation the fragment manager restores the last shown fragment, so Home is added
        // only on a fresh start; adding it here too would replace the restored tab.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
