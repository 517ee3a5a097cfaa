/*
 * Shows one C++ program: its name, its HTML text rendered into a TextView and an output image, all
 * looked up in the assets by the "program" extra. The same name picks both files, so the list
 * title, the HTML file and the PNG must share it exactly. A floating share button is tied to the
 * scroll view so it reacts to scrolling. It sends a plain-text message ending with the text
 * currently shown.
 */
package com.altabex.epic.epicprogramming.cpp;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;

import java.io.InputStream;

public class CppPrograms extends AppCompatActivity
{
    TextView titleView;
    TextView descView;
    ImageView outputImage;
    Toolbar toolbar;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programs);
        titleView = findViewById(R.id.title_tv);
        descView = findViewById(R.id.desc_tv);
        outputImage = findViewById(R.id.outputimg);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("program"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String program;
        Bundle b = getIntent().getExtras();
        program = b.getString("program");
        // Program "Hello World", for example, reads "cppprograms/Hello World.html" and
        // "cppoutput/Hello World.png"; a missing extra gives "cppprograms/null.html".
        String filename="cppprograms/"+program+".html";
        String imageFilename = "cppoutput/"+program+".png";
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
            // The title is set before any file is opened, so it shows even when an asset is
            // missing.
            titleView.setText(program);
            inputStream = getAssets().open(filename);
            // The buffer is sized by available() and filled with one read; new String then decodes
            // it with the platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String message=new String(buffer);
            descView.setText(Html.fromHtml(message));
            descView.setTextSize(16);
            // The image is opened only after the text succeeded. A missing HTML file makes the
            // exception skip the image too, while a missing PNG leaves the text in place.
            inputStream = getAssets().open(imageFilename);
            outputImage.setImageBitmap(BitmapFactory.decodeStream(inputStream));
            inputStream.close();
        } catch (Exception e) {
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
