/*
 * Shows C tutorial chapters and their sections as an expandable list, built in code by
 * populateData, and opens the Tutorial screen for a tapped section. A section tap increments the
 * same shared-preferences opening counter that ProgList uses. On every interval-th opening it
 * shows a spinner, requests an interstitial and leaves navigation to the ad listener. Otherwise it
 * opens the tutorial at once. A banner ad is loaded once at the end of onCreate.
 */
package com.altabex.epic.epicprogramming.c;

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

public class TutList extends AppCompatActivity {
    Toolbar toolbar;
    ExpandableListView expandableListView;
    ExpandableAdapter adapter;
    /**
     * Chapter titles in display order; the click handler uses group positions as indexes into this
     * list.
     */
    ArrayList<String> topics;
    /**
     * Maps each chapter title to its section titles; a section title also becomes the asset name
     * that Tutorial loads.
     */
    HashMap<String, ArrayList<String>> subtopics;
    public AdView bannerAd;
    AdRequest bannerRequest;
    ProgressDialog progressDialog;
    AdRequest interstitialRequest;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tut_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        // The title comes from the "From" extra; a missing extra gives "null Tutorials".
        getSupportActionBar().setTitle(getIntent().getStringExtra("From")+" Tutorials");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // Non-cancelable spinner; only the a() and onAdFailedToLoad callbacks below dismiss it.
        progressDialog.setCancelable(false);

        interstitialRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));

        expandableListView = findViewById(R.id.lvExp);
        // Must run before the adapter is built and before any child click, since both read topics
        // and subtopics.
        populateData();
        adapter = new ExpandableAdapter(this, topics, subtopics);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {


            @Override
            public boolean onChildClick(final ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group 4, child 2 resolves to "5. Flow of control" and then "5.3 Loops - while &
                // for". Tutorial turns that into "tutorial/5.3 Loops - while & for.html".
                final String topic = subtopics.get(topics.get(groupPosition)).get(childPosition);
                // The catch covers only startActivity calls made directly in this method; the ones
                // inside the ad listener run later, outside it.
                try {
                    // count openings; every n-th one shows an interstitial first
                    SharedPreferences sharedPreferences = getSharedPreferences("Modulo", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("modulo", sharedPreferences.getInt("modulo", 0) + 1);
                    editor.commit();
                    // Reads back the value just committed. Because the key is shared with
                    // ProgList, with an interval of 5, four program openings followed by one
                    // tutorial opening trigger the ad.
                    if (sharedPreferences.getInt("modulo", 0) % AdConfig.INTERSTITIAL_INTERVAL == 0) {
                        progressDialog.show();
                        // On this path navigation is left to the listener callbacks below.
                        interstitialAd.loadAd(interstitialRequest);
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                super.a();
                                // Dismisses the spinner, then calls interstitialAd.a(); opening
                                // the tutorial happens in b() or on failure.
                                progressDialog.dismiss();
                                interstitialAd.a();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                // A failed load still opens the tutorial, so the tap is not lost.
                                progressDialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), Tutorial.class);
                                intent.putExtra("note",topic);
                                startActivity(intent);
                            }

                            @Override
                            public void b() {
                                super.b();
                                // Passes the section title under "note", the extra Tutorial reads
                                // for its title and asset path.
                                Intent intent = new Intent(getApplicationContext(), Tutorial.class);
                                intent.putExtra("note",topic);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Below the interval the tutorial opens directly, without the
                        // interstitial.
                        Intent intent = new Intent(getApplicationContext(), Tutorial.class);
                        intent.putExtra("note",topic);
                        startActivity(intent);
                    }
                }catch(ActivityNotFoundException e){
                    e.printStackTrace();
                }
                // Returning false reports the click to the list view as not consumed.
                return false;
            }
        });
        bannerAd=findViewById(R.id.adView);
        bannerRequest = new AdRequest.Builder().build();
        // The banner uses its own request, separate from the interstitial's.
        bannerAd.loadAd(bannerRequest);

    }
    /**
     * Replaces topics with eleven chapter titles and subtopics with one section list per chapter.
     * The i-th chapter must pair with the i-th list: for example, topics.get(4), "5. Flow of
     * control", gets the five sections of topic5. The click handler indexes both collections by
     * position, so adding a chapter needs both a title and a matching put.
     */
    private void populateData() {
        topics = new ArrayList<String>();
        subtopics = new HashMap<String, ArrayList<String>>();
        topics.add("1. Introduction");
        topics.add("2. An example of c program");
        topics.add("3. Variables & operators");
        topics.add("4. Input & Output");
        topics.add("5. Flow of control");
        topics.add("6. Functions");
        topics.add("7. Scope, Blocks & Variables");
        topics.add("8. Arrays, Pointer & String");
        topics.add("9. Structure & Union");
        topics.add("10. Files");
        topics.add("11. Preprocessor Directives");

        // Section strings are displayed as-is and also form Tutorial's asset file names, so
        // editing one requires a matching file under tutorial/ in assets.
        ArrayList<String> topic1 = new ArrayList<String>();
        topic1.add("1.1 Introduction");
        topic1.add("1.2 Advantages of C");

        ArrayList<String> topic2 = new ArrayList<String>();
        topic2.add("2.1 Structure of program");

        ArrayList<String> topic3 = new ArrayList<String>();
        topic3.add("3.1 Variables");
        topic3.add("3.2 Operators");

        ArrayList<String> topic4 = new ArrayList<String>();
        topic4.add("4.1 Formatted IO - printf & scanf");
        topic4.add("4.2 Chracter IO - getchar & putchar");

        ArrayList<String> topic5 = new ArrayList<String>();
        topic5.add("5.1 Conditional branching - if");
        topic5.add("5.2 Conditional selection - switch");
        topic5.add("5.3 Loops - while & for");
        topic5.add("5.4 Local Jumps goto");
        topic5.add("5.5 Break and Continue");

        ArrayList<String> topic6 = new ArrayList<String>();
        topic6.add("6.1 Function Basics");
        topic6.add("6.2 Defination & Declaration");
        topic6.add("6.3 Standard Header Files");

        ArrayList<String> topic7 = new ArrayList<String>();
        topic7.add("7.1 Blocks and Scope");
        topic7.add("7.2 Variable Storage Classes");
        topic7.add("7.3 Definition & Declaration");
        topic7.add("7.4 Initialisation of Variables");

        ArrayList<String> topic8 = new ArrayList<String>();
        topic8.add("8.1 Arrays");
        topic8.add("8.2 Pointer");
        topic8.add("8.3 String");

        ArrayList<String> topic9 = new ArrayList<String>();
        topic9.add("9.1 Structure");
        topic9.add("9.2 Union");

        ArrayList<String> topic10 = new ArrayList<String>();
        topic10.add("10.1 File Operations and Functions");

        ArrayList<String> topic11 = new ArrayList<String>();
        topic11.add("11.1 C Preprocessor directives");

        // Keys are taken from topics rather than retyped, so a chapter title can be renamed in one
        // place without breaking the lookup.
        subtopics.put(topics.get(0), topic1);
        subtopics.put(topics.get(1), topic2);
        subtopics.put(topics.get(2), topic3);
        subtopics.put(topics.get(3), topic4);
        subtopics.put(topics.get(4), topic5);
        subtopics.put(topics.get(5), topic6);
        subtopics.put(topics.get(6), topic7);
        subtopics.put(topics.get(7), topic8);
        subtopics.put(topics.get(8), topic9);
        subtopics.put(topics.get(9), topic10);
        subtopics.put(topics.get(10), topic11);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
