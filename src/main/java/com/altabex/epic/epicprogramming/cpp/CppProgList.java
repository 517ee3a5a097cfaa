/*
 * Shows the list of C++ program titles read from a bundled asset, one title per line, and opens a
 * program's page when one is tapped. onCreate sets up the toolbar, a spinner dialog and an
 * interstitial ad, then fills lines from the asset with "ads" placeholders mixed in and hands the
 * list to ProgramAdapter. Each tap bumps a click counter kept in the "Modulo" preferences. When
 * the count is a multiple of AdConfig.INTERSTITIAL_INTERVAL, the tap loads the interstitial and
 * CppPrograms opens from the ad callbacks. Otherwise CppPrograms opens straight away, with the
 * tapped title in the "program" extra.
 */
package com.altabex.epic.epicprogramming.cpp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.adapter.ProgramAdapter;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CppProgList extends AppCompatActivity
{
    RecyclerView recyclerView;
    ProgramAdapter adapter;
    BufferedReader reader =null;
    String line;
    /**
     * Asset titles plus "ads" placeholders, in the order the adapter receives them.
     */
    ArrayList<String> lines=new ArrayList<String>();
    /**
     * Counts only real titles, not placeholders, so the every-fourth rule is measured in titles.
     */
    int lineCount=0;
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prog_list);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        // The title comes from the "From" extra, so "C++" gives "C++ Programs"; a missing extra
        // gives "null Programs" through string concatenation.
        getSupportActionBar().setTitle(getIntent().getStringExtra("From") + " Programs");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog goes away only when code below dismisses it.
        progressDialog.setCancelable(false);
        adRequest = new AdRequest.Builder().build();
        interstitialAd=new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));
        recyclerView=findViewById(R.id.listView);
        try {
            reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("cppprograms.html")));
            line = reader.readLine();
            Log.w("prog", line);
            while (line!=null){
                //here inserting dummy ad string
                if(lineCount!=0&&lineCount%4==0) {
                    lines.add("ads");
                }
                //here we will add existing rows
                lineCount++;
                lines.add(line);
                line = reader.readLine();
            }
            reader.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
        adapter=new ProgramAdapter(getApplicationContext(),lines);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setProgramClickListener(new ProgramAdapter.ProgramClickListener() {
            @Override
            public void onProgramClick(final String program) {
                SharedPreferences modulo=getSharedPreferences("Modulo",MODE_PRIVATE);
                SharedPreferences.Editor counter=modulo.edit();
                counter.putInt("modulo",modulo.getInt("modulo",0)+1);
                // commit writes synchronously, so the getInt on the next line sees the new value.
                // The same file and key are used by CppTutList, so taps in both lists add to one
                // count that persists across launches.
                counter.commit();
                // With an interval of 3, for example, the 3rd, 6th and 9th taps take the ad path
                // and the others open the page directly.
                if(modulo.getInt("modulo",0)%AdConfig.INTERSTITIAL_INTERVAL==0) {
                    progressDialog.show();
                    interstitialAd.loadAd(adRequest);
                    // The listener is attached right after loadAd. In this path the page opens
                    // only from onAdFailedToLoad or b(); a() dismisses the dialog and calls
                    // interstitialAd.a().
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){

                        @Override
                        public void a() {
                            super.a();
                            progressDialog.dismiss();
                            interstitialAd.a();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            // On a failed load the dialog is dismissed and the page still opens,
                            // so the tap is not lost.
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(),CppPrograms.class);
                            intent.putExtra("program",program);
                            startActivity(intent);
                        }

                        @Override
                        public void b() {
                            super.b();
                            Intent intent = new Intent(getApplicationContext(),CppPrograms.class);
                            intent.putExtra("program",program);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), CppPrograms.class);
                    intent.putExtra("program", program);
                    startActivity(intent);
                }
            }

        });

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
