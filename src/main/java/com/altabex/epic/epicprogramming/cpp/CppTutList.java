/*
 * Shows the C++ tutorial contents as a two-level expandable list of chapters and sections, and
 * opens a section's page on tap. populateGroups builds the ten chapter titles and a map from each
 * chapter title to its section titles. onCreate must call it before constructing
 * ExpandableAdapter, which receives both collections. A section tap increments the click counter
 * in the "Modulo" preferences, also used by CppProgList. It then opens CppTutorial directly, or
 * first loads an interstitial ad when the count is a multiple of AdConfig.INTERSTITIAL_INTERVAL. A
 * banner ad is loaded at the end of onCreate.
 */
package com.altabex.epic.epicprogramming.cpp;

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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class CppTutList extends AppCompatActivity
{
    ExpandableListView listView;
    ExpandableAdapter adapter;
    /**
     * Chapter titles in display order; an index here equals the group position the list reports.
     */
    ArrayList<String> groups;
    /**
     * Keyed by chapter title string, not by position, so titles must stay unique; a duplicate
     * would make two groups share one section list.
     */
    HashMap<String,ArrayList<String>> children;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    public AdView adView;
    /**
     * bannerRequest feeds adView and interstitialRequest feeds the full-screen ad.
     */
    AdRequest bannerRequest,interstitialRequest;
    Toolbar toolbar;

    private void populateGroups()
    {
        // Both collections are replaced on each call, so calling again rebuilds rather than
        // appends.
        groups=new ArrayList<String>();
        children=new HashMap<>();
        groups.add("1. Introduction");
        groups.add("2. An example of c++ program");
        groups.add("3. Variables & operators");
        groups.add("4. Compound types");
        groups.add("5. Input & Output");
        groups.add("6. Flow of control");
        groups.add("7. Functions");
        groups.add("8. Object Oriented Approach");
        groups.add("9. Files");
        groups.add("10. Advance Concepts");
        ArrayList<String> programming=new ArrayList<String>();
        // Section titles double as asset names: "1.1 Intro to c++" opens "cpptutorial/1.1 Intro to
        // c++.html", so renaming a section needs the asset renamed too.
        programming.add("1.1 Intro to c++");
        programming.add("1.2 Advantages & Disadvantages");
        ArrayList<String> program=new ArrayList<String>();
        program.add("2.1 Structure of program");
        ArrayList<String> variable=new ArrayList<String>();
        variable.add("3.1 Variables");
        variable.add("3.2 Variable scope");
        variable.add("3.3 Constants - Literals");
        variable.add("3.4 Variable Storage Classes");
        variable.add("3.5 Operators");
        ArrayList<String> compound=new ArrayList<String>();
        compound.add("4.1 Arrays");
        compound.add("4.2 String");
        compound.add("4.3 Pointer");
        compound.add("4.4 Structure");
        compound.add("4.5 Reference");
        compound.add("4.6 Enumration and typedef");
        ArrayList<String> stream=new ArrayList<String>();
        stream.add("5.1 cout (output stream)");
        stream.add("5.2 cin (input stream)");
        stream.add("5.3 cerr (error stream)");
        stream.add("5.4 clog (log stream)");
        ArrayList<String> flow=new ArrayList<String>();
        flow.add("6.1 Conditional branching - if");
        flow.add("6.2 Conditional selection - switch");
        flow.add("6.3 Loops - while & for");
        flow.add("6.4 Break and Continue");
        flow.add("6.5 Random number");
        ArrayList<String> functions=new ArrayList<String>();
        functions.add("7.1 Function Basics");
        functions.add("7.2 Declaration, call & argument");
        functions.add("7.3 Inline function");
        functions.add("7.4 Recursion");
        ArrayList<String> oop=new ArrayList<String>();
        oop.add("8.1 Classes Basics");
        oop.add("8.2 Constructor - Destructor");
        oop.add("8.3 Friend Function");
        oop.add("8.4 Inheritance");
        oop.add("8.5 Function overloading");
        oop.add("8.6 Operator Overloading");
        oop.add("8.7 Polymorphism & virtual function");
        oop.add("8.8 Data Abstraction");
        oop.add("8.9 Data Encapsulation");
        ArrayList<String> file=new ArrayList<String>();
        file.add("9.1 File Handling");
        ArrayList<String> advance=new ArrayList<String>();
        advance.add("10.1 Exception handling");
        advance.add("10.2 Dynamic Memory");
        advance.add("10.3 Templates");
        advance.add("10.4 Preprocessor");
        // Pairs by index: groups.get(0), "1. Introduction", maps to the programming list, and so
        // on through index 9. Reordering the groups.add calls alone would put sections under the
        // wrong chapter.
        children.put(groups.get(0),programming);
        children.put(groups.get(1),program);
        children.put(groups.get(2),variable);
        children.put(groups.get(3),compound);
        children.put(groups.get(4),stream);
        children.put(groups.get(5),flow);
        children.put(groups.get(6),functions);
        children.put(groups.get(7),oop);
        children.put(groups.get(8),file);
        children.put(groups.get(9),advance);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tut_list);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("From")+" Tutorials");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        interstitialRequest=new AdRequest.Builder().build();
        interstitialAd=new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));
        listView=findViewById(R.id.lvExp);
        // Must run before the adapter is built; otherwise the adapter would receive null groups
        // and children.
        populateGroups();
        adapter=new ExpandableAdapter(this,groups,children);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener(){

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Resolves the group title, then the child index within its list; group 3, child 2
                // gives "4.3 Pointer".
                final String note=children.get(groups.get(groupPosition)).get(childPosition);
                try {
                    SharedPreferences modulo = getSharedPreferences("Modulo", MODE_PRIVATE);
                    SharedPreferences.Editor counter=modulo.edit();
                    counter.putInt("modulo",modulo.getInt("modulo",0)+1);
                    // commit writes synchronously, so the next getInt reads the incremented count.
                    counter.commit();
                    // With an interval of 3, for example, every third section tap across both
                    // lists goes through the ad.
                    if(modulo.getInt("modulo",0)% AdConfig.INTERSTITIAL_INTERVAL==0) {
                        progressDialog.show();
                        interstitialAd.loadAd(interstitialRequest);
                        // In this path the page opens only from onAdFailedToLoad or b(); a()
                        // dismisses the dialog and calls interstitialAd.a().
                        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void a() {
                                super.a();
                                progressDialog.dismiss();
                                interstitialAd.a();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // On a failed load the dialog is dismissed and the section still
                                // opens.
                                progressDialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), CppTutorial.class);
                                intent.putExtra("note", note);
                                startActivity(intent);
                            }

                            @Override
                            public void b() {
                                super.b();
                                Intent intent = new Intent(getApplicationContext(), CppTutorial.class);
                                intent.putExtra("note", note);
                                startActivity(intent);
                            }
                        });
                    }
                    else{
                        Intent intent = new Intent(getApplicationContext(), CppTutorial.class);
                        intent.putExtra("note", note);
                        startActivity(intent);
                    }
                }
                catch(ActivityNotFoundException e)
                {
                    // Covers only startActivity calls made while this method runs, that is the
                    // direct path; the calls in the ad callbacks run later, outside this try.
                    e.printStackTrace();
                }
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });
        adView=findViewById(R.id.adView);
        bannerRequest=new AdRequest.Builder().build();
        // The banner is requested once per onCreate.
        adView.loadAd(bannerRequest);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow behaves like the Back button.
        if(item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

}
