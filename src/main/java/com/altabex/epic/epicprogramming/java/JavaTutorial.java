/*
 * Displays one Java tutorial whose title arrives in the note extra. onCreate puts that title on
 * the toolbar and starts TutorialLoadTask, which shows loadingDialog, finds the tutorial's id by
 * name and hands off to TutorialDetailTask to fill titleView and descView. A floating share button
 * sends a plain-text message with the store link and whatever text descView holds at that moment.
 */
package com.altabex.epic.epicprogramming.java;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;

public class JavaTutorial extends AppCompatActivity {

    TextView titleView;
    TextView descView;
    Toolbar toolbar;
    /**
     * Written by TutorialLoadTask once the id lookup finishes.
     */
    public int tutorialId;
    /**
     * Created and shown by TutorialLoadTask and cancelled by TutorialDetailTask, so it is null
     * until the load task starts.
     */
    public ProgressDialog loadingDialog;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorials);


        titleView = findViewById(R.id.title_tv);
        descView = findViewById(R.id.desc_tv);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);

        Intent info = getIntent();
        String title = info.getStringExtra("note");
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String note = intent.getExtras().getString("note");
        // The same string shown as the title drives the lookup, as a prefix match on the tutorial
        // name.
        new TutorialLoadTask(this).execute(note);

        ObservableScrollView observableScrollView = findViewById(R.id.content_scroll);
        FloatingActionButton shareButton = findViewById(R.id.fab_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String appUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, "Hey there ! I got this amazing *EPIC PROGRAMMING* " +
                        "App. Try this fantastic app from the below link.\n" +
                        Uri.parse(appUrl)+"\nThis is what I got from this app.\n"+descView.getText());
                startActivity(Intent.createChooser(intent, "Share Referral"));
            }
        });
        // Links the button to the content scroll view so it responds to scrolling.
        shareButton.attachToScrollView(observableScrollView);

        adRequest = new AdRequest.Builder().build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow acts as back; returning true marks it handled.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);

        }

    }
}
