/*
 * Displays one tutorial section. The "note" extra becomes the toolbar title and the heading, and
 * the matching HTML asset under tutorial/ is rendered into the text view. A floating button shares
 * a store link together with the displayed text through the system chooser.
 */
package com.altabex.epic.epicprogramming.c;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;

import java.io.InputStream;

public class Tutorial extends AppCompatActivity {

    TextView titleView, descView;
    Toolbar toolbar;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorials);

        titleView =  findViewById(R.id.title_tv);
        descView = findViewById(R.id.desc_tv);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("note"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry "note"; TutList sets it to the tapped section title.
        String noteName = bundle.getString("note");
        // The name is used verbatim, so "8.2 Pointer" maps to "tutorial/8.2 Pointer.html".
        String filePath = "tutorial/" + noteName + ".html";

        ObservableScrollView scrollView = findViewById(R.id.content_scroll);
        FloatingActionButton fabButton = findViewById(R.id.fab_share);

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The text is read at tap time and is the rendered content, so the shared message
                // carries plain text, not markup.
                final String referString = "Hey there ! I got this amazing *EPIC PROGRAMMING* App. Try this fantastic app from the below link.\n" + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()) + "\nThis is what I got from this app.\n" + descView.getText();
                intent.putExtra(Intent.EXTRA_TEXT, referString);
                startActivity(Intent.createChooser(intent, "Share Referral"));
            }
        });
        fabButton.attachToScrollView(scrollView);
        try {
            // The title is set before the asset is opened, so it still shows if loading fails.
            titleView.setText(noteName);
            InputStream is = getAssets().open(filePath);
                // The whole file is read into one buffer sized by available(), then decoded with
                // the platform default charset.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
            // Html.fromHtml converts the markup to styled text; a missing or unreadable file is
            // caught below and leaves the text view as the layout defines it.
            descView.setText(Html.fromHtml(new String(buffer)));
            descView.setTextSize(16);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adRequest = new AdRequest.Builder().build();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button and returns to the tutorial
                // list.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
