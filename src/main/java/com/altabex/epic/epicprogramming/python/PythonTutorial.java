/*
 * Renders one Python tutorial page in a WebView. It chooses a bundled HTML asset from the "note"
 * extra that PythonTutList sends, and shows the same title in the toolbar.
 */
package com.altabex.epic.epicprogramming.python;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;

public class PythonTutorial extends AppCompatActivity {

    WebView webView;
    Toolbar toolbar;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webhtml);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("note"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.webview);
        Bundle bundle = getIntent().getExtras();

        // Same extra that set the toolbar title above, read here from the extras bundle.
        String page = bundle.getString("note");

        // The asset name is the title with every space removed. For example, "Sending Email Using
        // SMTP" loads python/tutorials/SendingEmailUsingSMTP.html. If the extra is missing,
        // String.valueOf turns it into "null", giving null.html.
        webView.loadUrl("file:///android_asset/python/tutorials/"+String.valueOf(page).replace(" ", "")+".html");
        webView.clearCache(true);
        webView.clearHistory();

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the asset pages, and they are allowed to open windows without
        // a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        adRequest = new AdRequest.Builder().build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
