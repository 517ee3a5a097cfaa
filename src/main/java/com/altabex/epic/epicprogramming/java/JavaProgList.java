/*
 * Lists Java program names read through JavaDatabaseHelper and opens the tapped one in
 * JavaPrograms. onCreate sets up the toolbar, ad dialog and interstitial, then starts
 * LoadProgramsTask. That task shows a loading dialog, reads names off the main thread, inserts an
 * "ads" entry after every fourth name, and on completion builds a ProgramAdapter and wires its
 * click listener. Taps advance the same "Modulo" preference counter as HtmlTutList, so the
 * interstitial interval counts taps across both screens.
 */
package com.altabex.epic.epicprogramming.java;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.util.ArrayList;

public class JavaProgList extends AppCompatActivity
{

    Toolbar toolbar;
    ProgramAdapter programAdapter;
    RecyclerView recyclerView;
    /**
     * Created and shown by LoadProgramsTask.onPreExecute and dismissed in showPrograms; it stays
     * null until the task has started.
     */
    ProgressDialog loadingDialog;
    BufferedReader reader = null;
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    /**
     * Non-cancelable spinner shown only while an interstitial is loading after a tap.
     */
    ProgressDialog adDialog;
    ArrayList<String> programNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prog_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("From") + " Programs");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adDialog = new ProgressDialog(JavaProgList.this);
        adDialog.setMessage("Loading....");
        adDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        adDialog.setIndeterminate(true);
        adDialog.setCancelable(false);

        //--Interstitial Ads Configuration Start--//
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_FULLSCREEN_ID));
        //--Interstitial Ads Configuration End--//

        recyclerView = findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        new LoadProgramsTask(this).execute();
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

    /**
     * Keeps an explicit reference to the activity for its loadingDialog. As an inner class it also
     * reaches recyclerView, programAdapter and the ad fields directly.
     */
    class LoadProgramsTask extends AsyncTask<String, Void, ArrayList<String>> {

        final JavaProgList activity;
        /**
         * Counts names read so far. It lives on the task, so each new task starts again from zero.
         */
        int adCounter = 0;

        LoadProgramsTask(JavaProgList activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            return loadPrograms();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.loadingDialog = new ProgressDialog(activity);
            activity.loadingDialog.setMessage("Loading programs list...");
            activity.loadingDialog.setIndeterminate(false);
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.show();
        }

        @Override
        protected void onPostExecute(ArrayList<String> programs) {
            showPrograms(programs);
        }

        /**
         * Runs on the background thread via doInBackground. The database is prepared before the
         * query, and the loop reads from the cursor's current position until it passes the last
         * row.
         */
        protected ArrayList<String> loadPrograms() {
            ArrayList<String> programs = new ArrayList<String>();
            try {
                JavaDatabaseHelper db = new JavaDatabaseHelper(activity);
                db.prepareDatabase();
                Cursor cursor = db.getProgramNames();
                while (!cursor.isAfterLast()) {
                    // an ad placeholder after every four programs
                    if (adCounter != 0 && (adCounter % 4) == 0) {
                        programs.add("ads");
                    }
                    // Incremented after the check, so no placeholder comes before the first name
                    // and none ends the list. Nine names give n1 to n4, "ads", n5 to n8, "ads",
                    // n9.
                    adCounter++;
                    programs.add(cursor.getString(cursor.getColumnIndex("name")));
                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return programs;
        }

        /**
         * Called on the main thread from onPostExecute. It dismisses the loading dialog before
         * replacing the adapter, so the list becomes usable once the names arrive.
         */
        protected void showPrograms(ArrayList<String> programs) {
            activity.loadingDialog.dismiss();
            Log.e("132check", "showPrograms: " + programs.size());
            programAdapter = new ProgramAdapter(getApplicationContext(), programs);
            recyclerView.setAdapter(programAdapter);
            programAdapter.notifyDataSetChanged();
            programAdapter.setProgramClickListener(new ProgramAdapter.ProgramClickListener() {

                @Override
                public void onProgramClick(final String title) {
                    // The same read, increment and commit sequence as in HtmlTutList, on the
                    // shared "modulo" key; commit makes the following check see the new count.
                    SharedPreferences sharedPreferences=getSharedPreferences("Modulo",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    int modulo=sharedPreferences.getInt("modulo",0);
                    modulo=modulo+1;
                    editor.putInt("modulo",modulo);
                    editor.commit();
                    if (sharedPreferences.getInt("modulo",0) % AdConfig.INTERSTITIAL_INTERVAL == 0) {
                        adDialog.show();
                        interstitialAd.loadAd(adRequest);
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                super.a();
                                adDialog.dismiss();
                                interstitialAd.a();
                            }

                            // On the ad path the program screen opens only from this callback, not
                            // at tap time.
                            @Override
                            public void b() {
                                super.b();
                                Intent intent = new Intent(getApplicationContext(), JavaPrograms.class);
                                intent.putExtra("program", title);
                                // Every start path adds FLAG_ACTIVITY_NEW_TASK and passes the
                                // tapped title as "program", which JavaPrograms uses for its
                                // toolbar title and for ProgramLoadTask.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            // A failed load clears the spinner and opens the program anyway, so
                            // the tap is never lost.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                adDialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), JavaPrograms.class);
                                intent.putExtra("program", title);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(getApplicationContext(), JavaPrograms.class);
                        intent.putExtra("program", title);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
