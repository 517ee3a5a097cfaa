/*
 * Subscribes to the default EventBus from onCreate until onDestroy and renders each
 * CompileResultEvent from CodeEditorFragment as HTML in its WebView. JavaScript and DOM storage
 * are enabled for that page, and a banner ad is requested when the view is created.
 */
package com.altabex.epic.epicprogramming.tryit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OutputFragment extends Fragment {
    View rootView;
    private final EventBus eventBus = EventBus.getDefault();
    public AdView adView;
    AdRequest adRequest;
    WebView webView;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the fragment stops receiving results once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_two, container, false);

        webView = rootView.findViewById(R.id.webview);
        // A WebChromeClient is set so that JavaScript features in the rendered output, such as
        // dialogs, are routed through it.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);


        // Look up the AdView as a resource and load a request.
        adView = rootView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering in onCreate ties the subscription to the fragment's lifetime rather than to
        // each view it inflates.
        eventBus.register(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }


    @Subscribe
    public void onEvent(final CodeEditorFragment.CompileResultEvent event) {
        // The event arrives on CompileTask's background thread, so the load is posted to run on
        // the WebView's UI thread.
        webView.post(new Runnable() {

            @Override
            public void run() {
                // A null base URL with the text/html type renders the response as a page. A plain
                // retry message appears as simple text.
                webView.loadDataWithBaseURL(null, event.result, "text/html", "UTF-8", null);
            }
        });

    }
}
