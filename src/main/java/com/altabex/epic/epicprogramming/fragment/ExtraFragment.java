/*
 * Builds the extras screen. Its six tappable areas all route to one onClick, which switches on the
 * view id. Most taps hand a URI to an ACTION_VIEW intent for the browser or the app store. The
 * try-it area first checks isInternetConnected and only then opens the in-app Code screen. Sharing
 * sends a plain-text intent through a chooser. No state is kept beyond the inflated view and its
 * child references, which onCreateView sets.
 */
package com.altabex.epic.epicprogramming.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.tryit.Code;

public class ExtraFragment extends androidx.fragment.app.Fragment implements View.OnClickListener{

    View rootView;

    LinearLayout shareLayout, rateLayout;

    RelativeLayout moreLayout, onlineTrainingLayout, tryItLayout, readyProjectLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the layout's parameters resolve
        // against it.
        rootView = inflater.inflate(R.layout.fragment_extra, container, false);

        shareLayout = rootView.findViewById(R.id.lin_share);
        rateLayout = rootView.findViewById(R.id.lin_rate);
        moreLayout = rootView.findViewById(R.id.rel_more);
        onlineTrainingLayout = rootView.findViewById(R.id.rel_ad_online_training);
        tryItLayout = rootView.findViewById(R.id.rel_try_it);
        readyProjectLayout = rootView.findViewById(R.id.rel_ready_project);

        // Every area uses this fragment as its listener, so a new area needs both a listener here
        // and a case in onClick, or taps on it do nothing.
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        onlineTrainingLayout.setOnClickListener(this);
        tryItLayout.setOnClickListener(this);
        readyProjectLayout.setOnClickListener(this);

        return rootView;
    }

    /**
     * Returns true when any reported network whose type name is WIFI or MOBILE, compared
     * case-insensitively, is connected; connections of any other type leave it false. It calls
     * getContext(), so it works only while the fragment is attached.
     */
    public boolean isInternetConnected() {

        boolean WIFI = false;
        boolean MOBILE = false;

        ConnectivityManager CM = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = CM.getAllNetworkInfo();

        for (NetworkInfo netInfo : networkInfo) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    WIFI = true;
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    MOBILE = true;
        }
        return WIFI || MOBILE;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()){

            case R.id.rel_more:
                // If no app can handle the store URI, the tap is only logged and nothing visible
                // happens.
                Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Log.e("open link","Android market is not installed");
                }
                break;

            case R.id.rel_ad_online_training:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.training.example/clientwork/Programming/Form"));
                startActivity(intent);
                break;

            case R.id.rel_try_it:
                // Offline, the Code screen is not opened and a long toast asks for a connection
                // instead.
                if(isInternetConnected()) {
                    intent = new Intent(getContext(), Code.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(getContext(), "Please Connect To Internet.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.rel_ready_project:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.appmaker.example/ready-made-final-year-project/"));
                startActivity(intent);
                break;

            case R.id.lin_rate:
                uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store page from the back stack once the user leaves it, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task rather than on top of
                // this one.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Without an app for the market scheme, the same listing is opened through a
                    // web URL built from this package name.
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                    startActivity(intent);
                }
                break;

            case R.id.lin_share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Hey there ! I got this amazing *EPIC PROGRAMMING* App. Try this fantastic app from the below link.\n"+
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                // createChooser makes the system show a picker titled Share Referral on each share
                // instead of reusing a default app.
                startActivity(Intent.createChooser(intent, "Share Referral"));
                break;

        }

    }
}
