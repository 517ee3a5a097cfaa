/*
 * Shows a two-level expandable list of HTML tutorial topics and opens the chosen topic in
 * HtmlTutorials. populateData fills groups and children before onCreate hands both to an
 * ExpandableAdapter, so the positions the list reports map back to the same collections the click
 * listener reads. Each child click increments a counter stored in the "Modulo" shared preferences.
 * When that counter is a multiple of AdConfig.INTERSTITIAL_INTERVAL, an interstitial is loaded
 * behind a spinner and navigation waits on the ad listener; otherwise HtmlTutorials starts at
 * once. A banner ad is requested at the end of onCreate.
 */
package com.altabex.epic.epicprogramming.html;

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


public class HtmlTutList extends AppCompatActivity {

	public AdView adView;
	Toolbar toolbar;
    AdRequest bannerAdRequest;
	ExpandableListView expandableList;
    ExpandableAdapter adapter;
    /**
     * Group titles in display order: a group's index here is the groupPosition the list reports,
     * and its title is the key into children.
     */
    protected ArrayList<String> groups;
    /**
     * Maps each group title to its child topic titles; the adapter and the click listener both
     * read from this same map.
     */
    protected HashMap<String, ArrayList<String>> children;
    ProgressDialog progressDialog;
    AdRequest interstitialAdRequest;
    InterstitialAd interstitialAd;

	/**
	 * Replaces both collections with new ones, so a second call discards the earlier lists. Each
	 * child list is keyed by a title fetched from groups by index, so the put calls depend on the
	 * add order: reordering the groups.add lines without changing the matching put would attach
	 * topics to the wrong heading.
	 */
	protected void populateData()
	{
		groups=new ArrayList<String>();
		children=new HashMap<String, ArrayList<String>>();
		
		groups.add("Introduction");
		groups.add("HTML Tags");
        groups.add("Attributes And Comments");
        groups.add("HTML Formatting");
		groups.add("Marquees And Images");
        groups.add("HTML Links");
        groups.add("HTML Layouts");
        groups.add("Advance Topics");
		
		// Child titles also serve as page names. HtmlTutorials strips their spaces to find the
		// asset, so "HTML Basic Tags" loads html/HTMLBasicTags.html, and a renamed topic needs a
		// renamed file.
		ArrayList<String> introduction=new ArrayList<String>();
        introduction.add("HTML Introduction");

        ArrayList<String> tags=new ArrayList<String>();
        tags.add("HTML Basic Tags");
        tags.add("HTML Meta Tags");
        tags.add("HTML Phrase Tags");

        ArrayList<String> attributesAndComments=new ArrayList<String>();
        attributesAndComments.add("HTML Attributes");
        attributesAndComments.add("HTML Comments");

        ArrayList<String> formatting=new ArrayList<String>();
        formatting.add("HTML Formatting");
        formatting.add("HTML Fonts");
        formatting.add("HTML Colors");

        ArrayList<String> marqueesAndImages=new ArrayList<String>();
        marqueesAndImages.add("HTML Marquees");
        marqueesAndImages.add("HTML Images");

        ArrayList<String> links=new ArrayList<String>();
        links.add("HTML Text Links");
        links.add("HTML Image Links");
        links.add("HTML Email Links");

        ArrayList<String> layouts=new ArrayList<String>();
        layouts.add("HTML Layouts");
        layouts.add("HTML Tables");
        layouts.add("HTML Frames");
        layouts.add("HTML Lists");
        layouts.add("HTML Forms");

        ArrayList<String> advanceTopics=new ArrayList<String>();
        advanceTopics.add("HTML Background");
        advanceTopics.add("HTML Embed Multimedia");
        advanceTopics.add("HTML Styles");
        advanceTopics.add("HTML Scripts");

		children.put(groups.get(0),introduction);
		children.put(groups.get(1),tags);
		children.put(groups.get(2),attributesAndComments);
		children.put(groups.get(3),formatting);
		children.put(groups.get(4),marqueesAndImages);
		children.put(groups.get(5),links);
		children.put(groups.get(6), layouts);
		children.put(groups.get(7), advanceTopics);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.android_tut_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        // The "From" extra prefixes the title; if the extra is absent, getStringExtra gives null
        // and the title reads "null Tutorials".
        getSupportActionBar().setTitle(getIntent().getStringExtra("From") + " Tutorials");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Non-cancelable spinner, shown only while an interstitial is being fetched, so the user
        // cannot dismiss it and tap again during the load.
        progressDialog = new ProgressDialog(HtmlTutList.this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        //--Interstitial Ads Configuration Start--//
        interstitialAdRequest = new AdRequest.Builder().build();
        // One interstitial instance is created here and reused for every click that reaches the ad
        // interval.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));
        //--Interstitial Ads Configuration End--//

        expandableList=findViewById(R.id.lvExp);
        // Must run before the adapter is built, because the adapter receives the groups and
        // children references filled here.
        populateData();
        adapter=new ExpandableAdapter(this,groups,children);
        expandableList.setAdapter(adapter);

        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Resolves the tapped topic in two steps, from position to group title and then to
                // child list. For example, groupPosition 1 and childPosition 2 give "HTML Phrase
                // Tags".
                final String note=children.get(groups.get(groupPosition)).get(childPosition);
                try{
                    SharedPreferences sharedPreferences=getSharedPreferences("Modulo",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    // The count persists across launches. JavaProgList uses the same "modulo" key
                    // in the same "Modulo" file, so taps on both screens advance one shared
                    // counter.
                    int modulo=sharedPreferences.getInt("modulo",0);
                    modulo=modulo+1;
                    editor.putInt("modulo",modulo);
                    // commit writes synchronously, so the getInt on the next line sees the
                    // incremented value. With an interval of 5, for example, the 5th, 10th and
                    // 15th taps take the ad path.
                    editor.commit();
                    if (sharedPreferences.getInt("modulo",0) % AdConfig.INTERSTITIAL_INTERVAL == 0) {
                        progressDialog.show();
                        interstitialAd.loadAd(interstitialAdRequest);
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                super.a();
                                progressDialog.dismiss();
                                interstitialAd.a();
                            }

                            @Override
                            public void b() {
                                super.b();
                                Intent intent=new Intent(getApplicationContext(),HtmlTutorials.class);
                                intent.putExtra("note",note);
                                startActivity(intent);
                            }

                            // On a failed load the spinner is cleared and the tutorial opens
                            // anyway, so a missing ad does not block the user.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                progressDialog.dismiss();
                                Intent intent=new Intent(getApplicationContext(),HtmlTutorials.class);
                                intent.putExtra("note",note);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent=new Intent(getApplicationContext(),HtmlTutorials.class);
                        intent.putExtra("note",note);
                        startActivity(intent);
                    }


                }catch (ActivityNotFoundException ae)
                {
                    ae.printStackTrace();
                }

                // Returning false reports the child click as not consumed by this listener.
                return false;
            }
        });
        adView = findViewById(R.id.adView);
        bannerAdRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerAdRequest);

	}

    /**
     * Treats the toolbar's up arrow (android.R.id.home) as a back press; any other item goes to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
