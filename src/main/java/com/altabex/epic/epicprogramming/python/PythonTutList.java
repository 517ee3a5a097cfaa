/*
 * Shows the Python tutorial catalogue as an expandable list of twelve groups and opens the tapped
 * topic in PythonTutorial, passing the topic title as the "note" extra. loadTopics fills
 * groupNames and childTopics, onCreate hands both to ExpandableAdapter, and the child-click
 * handler reads the same two structures to turn list positions back into a title. A counter in
 * shared preferences counts topic opens across launches. When the counter reaches a multiple of
 * AdConfig.INTERSTITIAL_INTERVAL, a fullscreen ad is loaded behind a blocking progress dialog
 * before the tutorial starts. A banner ad is requested once the list is set up.
 */
package com.altabex.epic.epicprogramming.python;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.adapter.ExpandableAdapter;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class PythonTutList extends AppCompatActivity {
    Toolbar toolbar;
    ExpandableListView expandableListView;
    /**
     * Group headers in display order; an index into this list is the groupPosition that the
     * child-click handler receives.
     */
    ArrayList<String> groupNames;
    /**
     * Maps each group header string to its topic titles. Keys must match the groupNames entries
     * exactly, or get returns null for that group.
     */
    HashMap<String, ArrayList<String>> childTopics;
    ExpandableAdapter topicAdapter;
    public AdView adView;
    AdRequest adRequest;
    /**
     * Spinner shown while the interstitial loads. It is not cancelable, so the user can only wait
     * until the listener's a() or failure callback dismisses it.
     */
    ProgressDialog progressDialog;
    InterstitialAd interstitialAd;
    /**
     * Built once in onCreate and reused for every interstitial load.
     */
    AdRequest interstitialRequest;

    /**
     * Recreates both collections, so a second call replaces the data instead of appending to it.
     * Each topic title also names an asset page once PythonTutorial strips its spaces: "Count To
     * Ten" becomes CountToTen.html. Renaming a title here therefore requires renaming that asset.
     */
    private void loadTopics() {
        groupNames = new ArrayList<>();
        childTopics = new HashMap<String, ArrayList<String>>();

        groupNames.add("Introduction");
        groupNames.add("Easy StartUp");
        groupNames.add("Basics");
        groupNames.add("Tuple");
        groupNames.add("List");
        groupNames.add("Dictionary");
        groupNames.add("Regular Expression");
        groupNames.add("Functions");
        groupNames.add("Modules");
        groupNames.add("String And Numbers");
        groupNames.add("Advance Topics");
        groupNames.add("Extras");

        ArrayList<String> Introduction = new ArrayList<>();
        Introduction.add("Introduction To Python");
        Introduction.add("Python Overview");
        Introduction.add("Environment Setup");

        ArrayList<String> EasyStartUp = new ArrayList<>();
        EasyStartUp.add("Hello World");
        EasyStartUp.add("Count To Ten");

        ArrayList<String> Basics = new ArrayList<>();
        Basics.add("Basic Syntax");
        Basics.add("Basic Operators");
        Basics.add("Decisions");
        Basics.add("Decision Making");
        Basics.add("Python Loops");
        Basics.add("For Loops");
        Basics.add("Debugging");
        Basics.add("Python Date And Time");
        Basics.add("Boolean Expressions");

        ArrayList<String> Tuple = new ArrayList<>();
        Tuple.add("Python Tuple");

        ArrayList<String> List = new ArrayList<>();
        List.add("Lists");
        List.add("Python Lists");
        List.add("More On Lists");

        ArrayList<String> Dictionary = new ArrayList<>();
        Dictionary.add("Python Dictionary");
        Dictionary.add("Dictionaries");

        ArrayList<String> Regex = new ArrayList<>();
        Regex.add("Regular Expressions");

        ArrayList<String> Functions = new ArrayList<>();
        Functions.add("Defining Functions");
        Functions.add("Python Functions");
        Functions.add("Advanced Functions Example");

        ArrayList<String> Modules = new ArrayList<>();
        Modules.add("Python Modules");
        Modules.add("Using Modules");

        ArrayList<String> StringAndNumbers = new ArrayList<>();
        StringAndNumbers.add("Python Strings");
        StringAndNumbers.add("Revenge Of The Strings");
        StringAndNumbers.add("Python Numbers");

        ArrayList<String> AdvanceTopics = new ArrayList<>();
        AdvanceTopics.add("File IO");
        AdvanceTopics.add("Python Files IO");
        AdvanceTopics.add("Python Object Oriented");
        AdvanceTopics.add("Dealing With The Imperfect");
        AdvanceTopics.add("Multithreaded Programming");
        AdvanceTopics.add("Python Exception Handling");
        AdvanceTopics.add("Network Programming");
        AdvanceTopics.add("Sending Email Using SMTP");
        AdvanceTopics.add("MySQL Database Access");
        AdvanceTopics.add("GUI Programming");
        AdvanceTopics.add("CGI Programming");
        AdvanceTopics.add("XML Processing");
        AdvanceTopics.add("Extension Programming With C");

        ArrayList<String> Extras = new ArrayList<>();
        Extras.add("FAQ");
        Extras.add("Glossary");

        // Keys are read back from groupNames by index, so the map and the header list share the
        // same spellings. The index order here must follow the add order above.
        childTopics.put(groupNames.get(0), Introduction);
        childTopics.put(groupNames.get(1), EasyStartUp);
        childTopics.put(groupNames.get(2), Basics);
        childTopics.put(groupNames.get(3), Tuple);
        childTopics.put(groupNames.get(4), List);
        childTopics.put(groupNames.get(5), Dictionary);
        childTopics.put(groupNames.get(6), Regex);
        childTopics.put(groupNames.get(7), Functions);
        childTopics.put(groupNames.get(8), Modules);
        childTopics.put(groupNames.get(9), StringAndNumbers);
        childTopics.put(groupNames.get(10), AdvanceTopics);
        childTopics.put(groupNames.get(11), Extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tut_list);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        // The title comes from the launching intent's "From" extra. If that extra is absent,
        // getStringExtra returns null and the concatenation shows "null Tutorials".
        getSupportActionBar().setTitle(getIntent().getStringExtra("From") + " Tutorials");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // The interstitial is only configured here. It is loaded later, inside the child-click
        // handler, and only when the counter hits the interval.
        interstitialRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));

        expandableListView = findViewById(R.id.lvExp);

        // Must run before the adapter is built, because the adapter receives the two collections
        // this call creates.
        loadTopics();

        topicAdapter = new ExpandableAdapter(this, groupNames, childTopics);

        expandableListView.setAdapter(topicAdapter);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, final int childPosition, long l) {

                // Positions map back to a title through the same structures the adapter shows. For
                // example, group 1 with child 1 gives "Easy StartUp", then "Count To Ten".
                final String note = childTopics.get(groupNames.get(groupPosition)).get(childPosition);

                try {

                    SharedPreferences sharedPreferences = PythonTutList.this.getSharedPreferences("Modulo", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // The counter starts at 0 on first run and rises by one on every topic tap.
                    // commit writes synchronously, so the modulo check below reads the value just
                    // stored.
                    int modulo = sharedPreferences.getInt("modulo", 0);
                    modulo = modulo + 1;

                    editor.putInt("modulo", modulo);
                    editor.commit();

                    // Every n-th opened topic shows a fullscreen ad first
                    if ((sharedPreferences.getInt("modulo", 0) % AdConfig.INTERSTITIAL_INTERVAL) == 0) {

                        // If INTERSTITIAL_INTERVAL were 3, taps 3, 6 and 9 would reach this
                        // branch, while taps 1, 2, 4 and 5 would open the tutorial directly. The
                        // interval must be nonzero, because % by zero throws ArithmeticException.
                        progressDialog.show();

                        interstitialAd.loadAd(interstitialRequest);

                        // note is final so these callbacks, which fire after onChildClick has
                        // returned, can still start PythonTutorial with the tapped title.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                super.a();
                                progressDialog.dismiss();
                                interstitialAd.a();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                progressDialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), PythonTutorial.class);
                                intent.putExtra("note", note);
                                startActivity(intent);
                            }

                            @Override
                            public void b() {
                                super.b();
                                // Same launch as the failure path and the no-ad branch:
                                // PythonTutorial with the tapped title as "note".
                                Intent intent = new Intent(getApplicationContext(), PythonTutorial.class);
                                intent.putExtra("note", note);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(getApplicationContext(), PythonTutorial.class);
                        intent.putExtra("note", note);
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });

        adView = findViewById(R.id.adView);
        // Separate request object for the banner, independent of the interstitial request built
        // earlier.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
