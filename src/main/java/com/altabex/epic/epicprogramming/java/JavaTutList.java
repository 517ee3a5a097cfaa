/*
 * Shows the Java tutorial index as an expandable list of thirteen numbered topics, each with its
 * subtopic titles, built in memory by loadTopics before the adapter is created. Tapping a subtopic
 * passes its title as the note extra to JavaTutorial, which looks the tutorial up by that title. A
 * click counter kept in shared preferences decides whether a full-screen ad comes first: on
 * counted clicks a spinner shows while the interstitial loads, and the tutorial then opens from
 * the ad listener instead of directly. A banner ad is requested at the end of onCreate.
 */
package com.altabex.epic.epicprogramming.java;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class JavaTutList extends AppCompatActivity
{
    ExpandableAdapter topicAdapter;
    ExpandableListView topicList;
    /**
     * Group order in the list: position i is group i, and the same strings are the keys into
     * subtopics.
     */
    ArrayList<String> topicTitles;
    /**
     * Keyed by the exact topic title string, so a title edited in one place but not the other
     * leaves its group without children.
     */
    HashMap<String, ArrayList<String>> subtopics;
    Toolbar toolbar;
    public AdView adView;
    AdRequest adRequest;

    /**
     * Spinner that the user can't cancel; it covers the wait while the interstitial loads.
     */
    ProgressDialog loadingDialog;
    /**
     * Created once per activity and reused for every counted click, with a new listener set each
     * time.
     */
    InterstitialAd interstitialAd;
    AdRequest interstitialRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tut_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);

        // The caller names the language in the From extra; a value of "Java" gives the title "Java
        // Tutorials", and a missing extra gives "null Tutorials".
        Intent info = getIntent();
        String title = info.getStringExtra("From");
        getSupportActionBar().setTitle(title+" Tutorials");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading....");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);

        interstitialRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));

        topicList = findViewById(R.id.lvExp);
        // Must run before the adapter is built, because the adapter receives topicTitles and
        // subtopics as they stand at that point.
        loadTopics();
        topicAdapter = new ExpandableAdapter(this, topicTitles, subtopics);
        topicList.setAdapter(topicAdapter);
        // Expanding and collapsing need no extra work; both listeners are empty.
        topicList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition)
            {

            }
        });

        topicList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition)
            {

            }
        });
        topicList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // Maps the group position to its title and then to that title's list, so the child
                // string is one of the entries added in loadTopics; it is final so the ad listener
                // can still use it after this method returns.
                final String note = subtopics.get(topicTitles.get(groupPosition)).get(childPosition);
                try
                {
                    // The counter lives in a private preference file, so it keeps counting across
                    // launches of the activity and of the app.
                    SharedPreferences sharedPreferences = getSharedPreferences("Modulo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("modulo", sharedPreferences.getInt("modulo", 0) + 1);
                    // commit writes synchronously, so the read just below sees the incremented
                    // value.
                    editor.commit();
                    // Every adInterval-th opened tutorial goes through an interstitial first
                    int modulo = sharedPreferences.getInt("modulo", 0) % AdConfig.INTERSTITIAL_INTERVAL;
                    // Example: if the interval were 3, clicks 1 and 2 leave remainders 1 and 2 and
                    // open the tutorial at once, while click 3 leaves 0 and takes the ad path.
                    if(modulo == 0) {
                        // The spinner stays up until a or onAdFailedToLoad dismisses it.
                        loadingDialog.show();
                        interstitialAd.loadAd(interstitialRequest);
                        // A new listener per counted click, each holding the note for that click.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void a()
                            {
                                super.a();
                                loadingDialog.dismiss();
                                interstitialAd.a();

                            }
                            // A failed load still opens the tutorial, so an ad error doesn't keep
                            // the user from the content.
                            @Override
                            public void onAdFailedToLoad(int errorCode)
                            {
                                super.onAdFailedToLoad(errorCode);
                                loadingDialog.dismiss();

                                Intent intent = new Intent(getApplicationContext(),
                                        JavaTutorial.class);
                                intent.putExtra("note", note);
                                startActivity(intent);
                            }

                            // The second route to the tutorial on the ad path, with the same note.
                            @Override
                            public void b()
                            {
                                super.b();

                                Intent intent = new Intent(getApplicationContext(),
                                        JavaTutorial.class);
                                intent.putExtra("note", note);
                                startActivity(intent);
                            }

                        });
                    }
                    else {
                        // Clicks off the interval go straight to the tutorial.
                        Intent intent = new Intent(getApplicationContext(), JavaTutorial.class);
                        intent.putExtra("note", note);
                        startActivity(intent);
                    }
                }
                catch(ActivityNotFoundException noe) {
                    noe.printStackTrace();
                }
                // Returning false reports the click as not handled to the list view.
                return false;
            }
        });
        // The banner request is separate from the interstitial and is made once per onCreate.
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The child strings are also lookup keys: JavaTutorial passes the note to a prefix search on
     * the name column of the tutorial table, so editing a subtitle changes which row is found.
     */
    private void loadTopics()
    {
        topicTitles = new ArrayList<String>();
        subtopics = new HashMap<String, ArrayList<String> >();

        topicTitles.add("1. Introduction");
        topicTitles.add("2. Setup & Basic program");
        topicTitles.add("3. Variables & Data types");
        topicTitles.add("4. Operators & Expressions");
        topicTitles.add("5. Flow Control");
        topicTitles.add("6. Classes, Objects & Methods");
        topicTitles.add("7. Arrays, String & Vector");
        topicTitles.add("8. Interfaces");
        topicTitles.add("9. Packages");
        topicTitles.add("10. Multithreaded Programming");
        topicTitles.add("11. Errors & Exceptions");
        topicTitles.add("12. Applets");
        topicTitles.add("13. File Management");

        // Each list's order is the child order shown under its group.
        ArrayList<String> contentsOfIntroduction = new ArrayList<>();
        contentsOfIntroduction.add("1.1 Introduction");
        contentsOfIntroduction.add("1.2 Features");
        contentsOfIntroduction.add("1.3 Pros and Cons");

        ArrayList<String> contentsOfSetup = new ArrayList<>();
        contentsOfSetup.add("2.1 Environment Setup");
        contentsOfSetup.add("2.2 First Program");

        ArrayList<String> contentsOfVariables = new ArrayList<>();
        contentsOfVariables.add("3.1 Variables");
        contentsOfVariables.add("3.2 Data type");
        contentsOfVariables.add("3.3 Variable scope");
        contentsOfVariables.add("3.4 Typecasting");

        ArrayList<String> contentsOfoperators = new ArrayList<>();
        contentsOfoperators.add("4.1 Operators");
        contentsOfoperators.add("4.2 Expression");
        contentsOfoperators.add("4.3 Operator precedence");

        ArrayList<String> contentsOfflowControl = new ArrayList<>();
        contentsOfflowControl.add("5.1 If statement");
        contentsOfflowControl.add("5.2 Switch statement");
        contentsOfflowControl.add("5.3 While loop");
        contentsOfflowControl.add("5.4 Do While loop");
        contentsOfflowControl.add("5.5 For loop");

        ArrayList<String> contentsOfclasses = new ArrayList<>();
        contentsOfclasses.add("6.1 Classes basics");
        contentsOfclasses.add("6.2 Class Objects");
        contentsOfclasses.add("6.3 Constructors");
        contentsOfclasses.add("6.4 Method Overloading");
        contentsOfclasses.add("6.5 Method Overriding");
        contentsOfclasses.add("6.6 Static keyword");
        contentsOfclasses.add("6.7 Inheritance");
        contentsOfclasses.add("6.8 Types of Inheritance");
        contentsOfclasses.add("6.9 Final keyword");
        contentsOfclasses.add("6.10 Abstraction");

        ArrayList<String> contentsOfAVS = new ArrayList<>();
        contentsOfAVS.add("7.1 Arrays");
        contentsOfAVS.add("7.2 String");
        contentsOfAVS.add("7.3 Vectors");
        contentsOfAVS.add("7.4 Wrapper Class");

        ArrayList<String> contentsOfinterfaces = new ArrayList<>();
        contentsOfinterfaces.add("8.1 Defining Interfaces");
        contentsOfinterfaces.add("8.2 Extending Interfaces");
        contentsOfinterfaces.add("8.3 Implementing Interfaces");
        contentsOfinterfaces.add("8.4 Accessing Interface");

        ArrayList<String> contentsOfpackage = new ArrayList<>();
        contentsOfpackage.add("9.1 Introduction to packages");
        contentsOfpackage.add("9.2 Java API package");
        contentsOfpackage.add("9.3 System packages");

        ArrayList<String> contentsOfmultithreadedP = new ArrayList<>();
        contentsOfmultithreadedP.add("10.1 Creating thread");
        contentsOfmultithreadedP.add("10.2 Stopping & blocking");
        contentsOfmultithreadedP.add("10.3 Life Cycle");
        contentsOfmultithreadedP.add("10.4 Exception & priority");
        contentsOfmultithreadedP.add("10.5 Synchronization");
        contentsOfmultithreadedP.add("10.6 Runnable Interface");

        ArrayList<String> contentsOfExceptionH = new ArrayList<>();
        contentsOfExceptionH.add("11.1 Exceptions");
        contentsOfExceptionH.add("11.2 Try Catch");
        contentsOfExceptionH.add("11.3 Custom Exception");

        ArrayList<String> contentsOfApplets = new ArrayList<>();
        contentsOfApplets.add("12.1 Introduction");
        contentsOfApplets.add("12.2 Life Cycle");
        contentsOfApplets.add("12.3 Creating an Executable Applet");
        contentsOfApplets.add("12.4 Designing a Web Page");
        contentsOfApplets.add("12.5 Running an Applet");

        ArrayList<String> contentsOffileManagement = new ArrayList<>();
        contentsOffileManagement.add("13.1 Stream Classes");
        contentsOffileManagement.add("13.2 Byte Stream");
        contentsOffileManagement.add("13.3 Character Stream");
        contentsOffileManagement.add("13.4 Standard Streams");
        contentsOffileManagement.add("13.5 File");
        contentsOffileManagement.add("13.6 Directory");

        // Keys are taken from topicTitles by index, so the order of the adds above pairs each list
        // with its title; index 0 is "1. Introduction" and index 12 is "13. File Management".
        subtopics.put(topicTitles.get(0), contentsOfIntroduction);
        subtopics.put(topicTitles.get(1), contentsOfSetup);
        subtopics.put(topicTitles.get(2), contentsOfVariables);
        subtopics.put(topicTitles.get(3), contentsOfoperators);
        subtopics.put(topicTitles.get(4), contentsOfflowControl);
        subtopics.put(topicTitles.get(5), contentsOfclasses);
        subtopics.put(topicTitles.get(6), contentsOfAVS);
        subtopics.put(topicTitles.get(7), contentsOfinterfaces);
        subtopics.put(topicTitles.get(8), contentsOfpackage);
        subtopics.put(topicTitles.get(9), contentsOfmultithreadedP);
        subtopics.put(topicTitles.get(10), contentsOfExceptionH);
        subtopics.put(topicTitles.get(11), contentsOfApplets);
        subtopics.put(topicTitles.get(12), contentsOffileManagement);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            // The toolbar's up arrow arrives as android.R.id.home and is treated as back;
            // returning true marks it handled.
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);

        }

    }
}
