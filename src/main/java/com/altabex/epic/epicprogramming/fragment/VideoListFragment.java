/*
 * Shows the videos of one subcategory, whose id arrives as the sub_id argument. The fragment posts
 * that id to the get_videos endpoint and lists the parsed items, inserting an item of view type 2
 * after every three videos. Tapping a video raises a click counter stored in SharedPreferences.
 * When the count is divisible by AdConfig.INTERSTITIAL_INTERVAL, an interstitial ad is requested
 * first and the VideoPlayer activity is started from the ad listener; otherwise the player starts
 * at once with the video's name and URL. The back button defers to the activity's back handling.
 */
package com.altabex.epic.epicprogramming.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.adapter.VideoAdapter;
import com.altabex.epic.epicprogramming.model.ProgramItem;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.altabex.epic.epicprogramming.utils.App;
import com.altabex.epic.epicprogramming.utils.VideoPlayer;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends androidx.fragment.app.Fragment {

    View rootView;

    RecyclerView videoRecycler;

    ArrayList<ProgramItem> videoList = new ArrayList<>();

    String subId;

    ProgressDialog progressDialog;
    VideoAdapter videoAdapter;

    ImageView backButton;

    InterstitialAd interstitialAd;
    com.google.android.gms.ads.AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_list, container, false);

        // The user cannot cancel the dialog; it is dismissed after the list request ends, and
        // again from some ad listener callbacks.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // One AdRequest and one InterstitialAd are built per view and reused for every ad load
        // that a tap triggers.
        adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.ADMOB_FULLSCREEN_ID));



        // The fragment must be created with an arguments bundle holding sub_id, as
        // VideoCategoryFragment does, because getArguments() is read here without a check.
        subId = getArguments().getString("sub_id");
        backButton = rootView.findViewById(R.id.img_back);
        videoRecycler = rootView.findViewById(R.id.rec_videolist);
        videoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadVideos(AdConfig.BASE_URL + "api/get_videos");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity's back handling, so the back-stack entry added when this
                // screen was opened is popped.
                getActivity().onBackPressed();
            }
        });
        return rootView;
    }

    private void loadVideos(String url) {
        progressDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getContext() == null) {
                    return; // the screen was left before the answer came
                }

                if(response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("true")) {
                            JSONArray jsonArray = object.getJSONArray("videos");

                            // With 7 videos the list becomes v0 v1 v2 slot v3 v4 v5 slot v6, 9
                            // items in all; no slot is added before the first video or after the
                            // last one.
                            for(int i = 0; i<jsonArray.length(); i++){

                                // every third video is preceded by an ad slot
                                if(i % 3 == 0 && i != 0){
                                    // The slot is an empty item marked with view type 2, while
                                    // videos are created with 1 as their last argument.
                                    ProgramItem programItem = new ProgramItem();
                                    programItem.setViewType(2);
                                    videoList.add(programItem);
                                }

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ProgramItem v = new ProgramItem(
                                        jsonObject.getString("vid_name"),
                                        jsonObject.getInt("sub_id"),
                                        jsonObject.getInt("vid_id"),
                                        jsonObject.getString("vid_url"),
                                        1
                                );

                                videoList.add(v);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // The dialog is dismissed and the adapter set even when parsing fails or the
                // status is not true, so an empty or partial list can be shown.
                progressDialog.dismiss();

                videoAdapter = new VideoAdapter(getContext(),videoList);
                videoRecycler.setAdapter(videoAdapter);

                videoAdapter.notifyDataSetChanged();

                // The listener is bound to this adapter instance; each tap receives the video's
                // name and URL, which are forwarded to the player.
                videoAdapter.setOnItemClickListener(new VideoAdapter.OnVideoClickListener() {
                    @Override
                    public void onVideoClick(String name, String videoLink) {

                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Modulo",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The counter persists across launches in the Modulo preferences file and
                        // starts at 0, so the first tap ever stores 1.
                        editor.putInt("modulo",sharedPreferences.getInt("modulo",0) + 1);
                        // commit writes before the count is read back below, so the test includes
                        // this tap.
                        editor.commit();

                        // For example, with an interval of 3, the ad path is taken on the 3rd, 6th
                        // and 9th taps, and every other tap starts the player directly.
                        if(sharedPreferences.getInt("modulo",0) % AdConfig.INTERSTITIAL_INTERVAL == 0){

                            progressDialog.show();
                            // The listener is attached right after loadAd is called, and its
                            // callbacks are the only places the player is started on this path.
                            interstitialAd.loadAd(adRequest);
                            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                                // Dismisses the loading dialog and then calls a() on the ad; the
                                // player is not started from here.
                                @Override
                                public void a() {
                                    super.a();
                                    progressDialog.dismiss();
                                    interstitialAd.a();
                                }

                                // If the ad cannot load, the dialog closes and the player opens
                                // anyway, so the tap still leads to the video.
                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    progressDialog.dismiss();

                                    Intent intent = new Intent(getContext(),VideoPlayer.class);
                                    intent.putExtra("video_name",name);
                                    intent.putExtra("video_url",videoLink);
                                    VideoListFragment.this.startActivity(intent);
                                }

                                // Starts the player with the same name and URL; this callback does
                                // not dismiss the dialog.
                                @Override
                                public void b() {
                                    super.b();

                                    Intent intent = new Intent(getContext(),VideoPlayer.class);
                                    intent.putExtra("video_name",name);
                                    intent.putExtra("video_url",videoLink);
                                    VideoListFragment.this.startActivity(intent);
                                }
                            });
                        }else{

                            Intent intent = new Intent(getContext(),VideoPlayer.class);
                            intent.putExtra("video_name",name);
                            intent.putExtra("video_url",videoLink);
                            VideoListFragment.this.startActivity(intent);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getContext() == null) {
                    return; // the screen was left before the answer came
                }
                Toast.makeText(getContext(),"Please Try Again",Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // subId comes from the arguments read in onCreateView before loadVideos was
                // called.
                params.put("sub_id", subId);
                return params;
            }
        };

        App.getInstance().addToRequestQueue(postRequest,"json_obj_req");
    }
}
