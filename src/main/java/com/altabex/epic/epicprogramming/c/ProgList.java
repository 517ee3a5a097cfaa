/*
 * Shows a scrolling list of program titles read line by line from the bundled programs.html asset,
 * with literal "ads" marker strings inserted between groups of titles, and opens the Programs
 * screen for a tapped title. Each tap first increments an opening counter kept in shared
 * preferences. On every interval-th opening it shows a spinner, requests an interstitial and
 * leaves navigation to the ad listener callbacks; otherwise it navigates at once. TutList
 * increments the same preferences file and key, so openings from both lists count toward one
 * shared interval.
 */
package com.altabex.epic.epicprogramming.c;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.adapter.ProgramAdapter;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ProgList extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgramAdapter adapter;
    /**
     * The reader and loop state are fields, but they are used only during onCreate's single pass
     * over the asset.
     */
    BufferedReader reader = null;
    String currentLine;
    /**
     * Backing data handed to the adapter: one entry per asset line, plus literal "ads" entries
     * that mark ad slots.
     */
    ArrayList<String> lines=new ArrayList<>();
    /**
     * Counts real lines only, never the markers, so slot positions depend only on how many titles
     * have been read.
     */
    int lineCount = 0;
    Toolbar toolbar;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prog_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        // The caller's "From" extra prefixes the title; if it is absent, string concatenation
        // yields "null Programs".
        getSupportActionBar().setTitle(getIntent().getStringExtra("From")+" Programs");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss the spinner while an interstitial loads; in
        // this file only the a() and onAdFailedToLoad callbacks dismiss it.
        progressDialog.setCancelable(false);

        // One request and one interstitial are built up front and reused by every tap.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));

        recyclerView = findViewById(R.id.listView);

                try {
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("programs.html")));

                    // do reading, usually loop until end of file reading
                    while ((currentLine = reader.readLine()) != null) {
                        // an ad slot follows every fourth program
                        if (lineCount != 0 && lineCount % 4 == 0) {
                            // The check runs before the count is bumped, so six lines L1..L6
                            // become L1 L2 L3 L4 "ads" L5 L6. A file of exactly four lines gets no
                            // trailing marker, and the lineCount != 0 guard keeps a marker off the
                            // top.
                            lines.add("ads");
                        }
                        lineCount++;
                        lines.add(currentLine);
                    }
                    // On an IOException the lines read so far stay in the list and are still
                    // shown.
                    reader.close();
                }catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                }


                // Built after reading finishes, so the adapter receives the complete list, markers
                // included.
                adapter = new ProgramAdapter(getApplicationContext(), lines);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.setProgramClickListener(new ProgramAdapter.ProgramClickListener() {
                    @Override
                    public void onProgramClick(final String program) {
                        // count openings; every n-th one shows an interstitial first
                        SharedPreferences sharedPreferences = getSharedPreferences("Modulo", MODE_PRIVATE);
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("modulo", sharedPreferences.getInt("modulo", 0) + 1);
                        editor.commit();
                        // commit writes before this read, so the check sees the incremented value.
                        // For example, with an interval of 3, the third, sixth and ninth openings
                        // take the ad path.
                        if (sharedPreferences.getInt("modulo", 0) % AdConfig.INTERSTITIAL_INTERVAL == 0) {
                            progressDialog.show();
                            // On this path navigation is left to the listener callbacks below
                            // rather than done here.
                            interstitialAd.loadAd(adRequest);
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void a() {
                                    super.a();
                                    // Dismisses the spinner, then calls interstitialAd.a(); this
                                    // callback does not open the program, b() does.
                                    progressDialog.dismiss();
                                    interstitialAd.a();
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                    // A failed load still opens the program, so the tap ends on
                                    // the program screen rather than on a dismissed spinner.
                                    progressDialog.dismiss();
                                    Intent intent = new Intent(getApplicationContext(), Programs.class);
                                    intent.putExtra("program", program);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                                @Override
                                public void b() {
                                    super.b();
                                    // Opens Programs with the tapped title under the "program"
                                    // extra, the same intent as the other two paths.
                                    Intent intent = new Intent(getApplicationContext(), Programs.class);
                                    intent.putExtra("program", program);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Below the interval the program opens directly, without involving the
                            // interstitial.
                            Intent intent = new Intent(getApplicationContext(), Programs.class);
                            intent.putExtra("program", program);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button and returns to the previous
            // screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
