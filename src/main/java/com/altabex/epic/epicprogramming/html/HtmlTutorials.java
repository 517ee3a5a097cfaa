/*
 * Shows one HTML tutorial page from the app's bundled assets in a WebView, chosen by the "note"
 * extra that HtmlTutList sends. The same extra becomes the toolbar title, and the toolbar's up
 * arrow behaves as back.
 */
package com.altabex.epic.epicprogramming.html;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;

public class HtmlTutorials extends AppCompatActivity {
 	
	WebView webView;
    Toolbar toolbar;
    AdRequest interstitialAdRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webhtml);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("note"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		webView = findViewById(R.id.webview);
		Bundle bundle=getIntent().getExtras();
		final String note=bundle.getString("note");

		webView.loadUrl("file:///android_asset/html/"+String.valueOf(note).replace(" ","")+".html");

		webView.clearCache(true);
		webView.clearHistory();
		// JavaScript is enabled, so scripts inside the loaded tutorial pages can run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		interstitialAdRequest = new AdRequest.Builder().build();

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
