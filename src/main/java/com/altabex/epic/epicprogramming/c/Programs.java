/*
 * Displays one program: its name as heading and toolbar title, its HTML text from assets rendered
 * into a text view, and an output image from assets. Both assets are located by the "program"
 * extra. A floating button shares a store link plus the displayed text through the system chooser.
 */
package com.altabex.epic.epicprogramming.c;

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

public class Programs  extends AppCompatActivity {
    TextView titleView, descView;
    ImageView imageView;
    Toolbar toolbar;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programs);

        titleView = findViewById(R.id.title_tv);
        descView = findViewById(R.id.desc_tv);
        imageView = findViewById(R.id.outputimg);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("program"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry "program"; ProgList sets it on every path.
        String noteName = bundle.getString("program");
        // The name is used verbatim, spaces included: a program "Hello" maps to
        // "programs/Hello.html" and "output/Hello.png".
        String filePath = "programs/" + noteName + ".html";
        String image = "output/" + noteName + ".png";

        ObservableScrollView scrollView = findViewById(R.id.content_scroll);
        FloatingActionButton fabButton = findViewById(R.id.fab_share);

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The text is read at tap time and is the HTML-rendered content, so the message
                // carries plain text rather than markup.
                final String referString = "Hey there ! I got this amazing *EPIC PROGRAMMING* App. Try this fantastic app from the below link.\n" + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()) + "\nThis is what I got from this app.\n" + descView.getText();
                intent.putExtra(Intent.EXTRA_TEXT, referString);
                startActivity(Intent.createChooser(intent, "Share Referral"));
            }
        });
        // Links the button to the scroll view's scrolling.
        fabButton.attachToScrollView(scrollView);

            try {
                // The title is set before any asset is opened, so it still shows if loading fails.
                titleView.setText(noteName);
                InputStream is = getAssets().open(filePath);
                // The whole file is read into one buffer sized by available(), then decoded with
                // the platform default charset.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                descView.setText(Html.fromHtml(new String(buffer)));
                descView.setTextSize(16);
                is = getAssets().open(image);
                // The image loads after the text in the same try, so a missing HTML file also
                // leaves the image unset, while a missing image keeps the text.
                imageView.setImageBitmap(BitmapFactory.decodeStream(is));
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        adRequest = new AdRequest.Builder().build();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
