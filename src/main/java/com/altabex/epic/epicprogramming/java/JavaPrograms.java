/*
 * Displays one Java program chosen by the "program" extra. The extra sets the toolbar title and is
 * passed to ProgramLoadTask, which starts here. A floating share button sends a message containing
 * the app's store link and the current text of descView, and the button hides or shows with
 * scrolling through attachToScrollView. The toolbar's up arrow acts as back.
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
import androidx.cardview.widget.CardView;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;

public class JavaPrograms extends AppCompatActivity  {

    Toolbar toolbar;
    TextView outputView,titleView,descView;
    CardView outputCard;
    int position;
    AdRequest adRequest;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programs);

        titleView = findViewById(R.id.title_tv);
        descView = findViewById(R.id.desc_tv);
        outputView = findViewById(R.id.output_tv);
        outputCard = findViewById(R.id.card_op);
        // The output card is forced visible on every open, whatever the layout's default is.
        outputCard.setVisibility(View.VISIBLE);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("program"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent=getIntent();
        final String program = intent.getExtras().getString("program");
        // Started after the views are looked up, because ProgramLoadTask receives this activity
        // and runs while the screen is being built.
        new ProgramLoadTask(this).execute(program);

        // ObservableScrollView is a copy of ScrollView that provides callbacks to clients
        // who want to be notified of scroll events.
        ObservableScrollView mScrollView = findViewById(R.id.content_scroll);
        FloatingActionButton  actionButton = findViewById(R.id.fab_share);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // descView is read when the button is tapped, not when the listener is built. A
                // share sent before ProgramLoadTask fills the views carries whatever text descView
                // holds at that moment.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey there ! I got this amazing *EPIC PROGRAMMING* App. Try this fantastic app from the below link.\n" +
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()) + "\nThis is what I got from this app.\n" + descView.getText());
                startActivity(Intent.createChooser(sendIntent, "Share Referral"));
            }
        });

        // Links the button to the scroll view found above, so scrolling through the program shows
        // or hides it.
        actionButton.attachToScrollView(mScrollView);

        adRequest = new AdRequest.Builder().build();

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
