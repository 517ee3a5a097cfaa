/*
 * Shows one tutorial section: its title and its HTML text from the assets, chosen by the "note"
 * extra that CppTutList sends. It follows the same steps as CppPrograms but has no output image.
 * Its share button likewise sends a plain-text message ending with the rendered text.
 */
package com.altabex.epic.epicprogramming.cpp;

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

public class CppTutorial extends AppCompatActivity
{
    TextView titleView;
    TextView descView;
    AdRequest adRequest;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorials);
        titleView = findViewById(R.id.title_tv);
        descView = findViewById(R.id.desc_tv);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("note"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String note;
        Bundle b = getIntent().getExtras();
        note = b.getString("note");
        // "7.4 Recursion", for example, reads "cpptutorial/7.4 Recursion.html"; the name must
        // match the asset exactly, spaces and case included.
        String filename="cpptutorial/"+note+".html";
        ObservableScrollView scrollView=findViewById(R.id.content_scroll);
        final FloatingActionButton actionButton=findViewById(R.id.fab_share);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey there ! I got this amazing *EPIC PROGRAMMING* App. Try this fantastic app from the below link.\n"
                                + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())
                                + "\nThis is what I got from this app.\n"
                                +descView.getText()
                );
                startActivity(Intent.createChooser(shareIntent, "Share Referral"));
            }
        });
        actionButton.attachToScrollView(scrollView);
        InputStream inputStream;
        try {
            // The title is set before the asset is opened, so it shows even if the file is
            // missing.
            titleView.setText(note);
            inputStream = getAssets().open(filename);
            // The buffer is sized by available() and filled with one read; new String decodes it
            // with the platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String message=new String(buffer);
            descView.setText(Html.fromHtml(message));
            descView.setTextSize(16);
        } catch (Exception e) {
            // A missing or unreadable asset is only logged; the screen keeps the title without the
            // tutorial text.
            e.printStackTrace();
        }
        adRequest = new AdRequest.Builder().build();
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
