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
    protected ArrayList<String> groups;
    protected HashMap<String, ArrayList<String>> children;
    ProgressDialog progressDialog;
    AdRequest interstitialAdRequest;
    InterstitialAd interstitialAd;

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
		
		ArrayList<String> ins=new ArrayList<String>();
        ins.add("HTML Introduction");

        ArrayList<String> e11=new ArrayList<String>();
        e11.add("HTML Basic Tags");
        e11.add("HTML Meta Tags");
        e11.add("HTML Phrase Tags");

        ArrayList<String> cd=new ArrayList<String>();
        cd.add("HTML Attributes");
        cd.add("HTML Comments");

        ArrayList<String> mhc=new ArrayList<String>();
        mhc.add("HTML Formatting");
        mhc.add("HTML Fonts");
        mhc.add("HTML Colors");

        ArrayList<String> dwg=new ArrayList<String>();
        dwg.add("HTML Marquees");
        dwg.add("HTML Images");

        ArrayList<String> pnt=new ArrayList<String>();
        pnt.add("HTML Text Links");
        pnt.add("HTML Image Links");
        pnt.add("HTML Email Links");

        ArrayList<String> tll=new ArrayList<String>();
        tll.add("HTML Layouts");
        tll.add("HTML Tables");
        tll.add("HTML Frames");
        tll.add("HTML Lists");
        tll.add("HTML Forms");

        ArrayList<String> pv=new ArrayList<String>();
        pv.add("HTML Background");
        pv.add("HTML Embed Multimedia");
        pv.add("HTML Styles");
        pv.add("HTML Scripts");

		children.put(groups.get(0),ins);
		children.put(groups.get(1),e11);
		children.put(groups.get(2),cd);
		children.put(groups.get(3),mhc);
		children.put(groups.get(4),dwg);
		children.put(groups.get(5),pnt);
		children.put(groups.get(6), tll);
		children.put(groups.get(7), pv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.android_tut_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("From") + " Tutorials");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(HtmlTutList.this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        //--Interstitial Ads Configuration Start--//
        interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));
        //--Interstitial Ads Configuration End--//

        expandableList=findViewById(R.id.lvExp);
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
                final String note=children.get(groups.get(groupPosition)).get(childPosition);
                try{
                    SharedPreferences sharedPreferences=getSharedPreferences("Modulo",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    int modulo=sharedPreferences.getInt("modulo",0);
                    modulo=modulo+1;
                    editor.putInt("modulo",modulo);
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

                return false;
            }
        });
        adView = findViewById(R.id.adView);
        bannerAdRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerAdRequest);

	}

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
