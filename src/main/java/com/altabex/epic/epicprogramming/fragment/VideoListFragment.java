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

import com.a.a.a.l;
import com.a.a.o;
import com.a.a.t;
import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.adapter.VideoAdapter;
import com.altabex.epic.epicprogramming.model.ProgramItem;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.altabex.epic.epicprogramming.utils.App;
import com.altabex.epic.epicprogramming.utils.VideoPlayer;
import com.google.android.gms.ads.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends androidx.fragment.app.d_2 {

    View rootView;

    RecyclerView videoRecycler;

    ArrayList<ProgramItem> videoList = new ArrayList<>();

    String subId;

    ProgressDialog progressDialog;
    VideoAdapter videoAdapter;

    ImageView backButton;

    g interstitialAd;
    com.google.android.gms.ads.c_2 adRequest;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_list, container, false);

        progressDialog = new ProgressDialog(p());
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        adRequest = new com.google.android.gms.ads.c_2.a_2().a();

        interstitialAd = new g(p());
        interstitialAd.a(r().getResources().getString(R.string.ADMOB_FULLSCREEN_ID));



        subId = m().getString("sub_id");
        backButton = rootView.findViewById(R.id.img_back);
        videoRecycler = rootView.findViewById(R.id.rec_videolist);
        videoRecycler.setLayoutManager(new LinearLayoutManager(r()));
        loadVideos(AdConfig.BASE_URL + "api/get_videos");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r().onBackPressed();
            }
        });
        return rootView;
    }

    private void loadVideos(String url) {
        progressDialog.show();
        l postRequest = new l(1,url, new o.b_2<String>() {
            @Override
            public void a(String response) {

                if(response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("true")) {
                            JSONArray jsonArray = object.getJSONArray("videos");

                            for(int i = 0; i<jsonArray.length(); i++){

                                // every third video is preceded by an ad slot
                                if(i % 3 == 0 && i != 0){
                                    ProgramItem programItem = new ProgramItem();
                                    programItem.setPosition(2);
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
                progressDialog.dismiss();

                videoAdapter = new VideoAdapter(p(),videoList);
                videoRecycler.setAdapter(videoAdapter);

                videoAdapter.d();

                videoAdapter.setOnItemClickListener(new VideoAdapter.OnVideoClickListener() {
                    @Override
                    public void onVideoClick(String name, String videoLink) {

                        SharedPreferences sharedPreferences = r().getSharedPreferences("Modulo",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("modulo",sharedPreferences.getInt("modulo",0) + 1);
                        editor.commit();

                        if(sharedPreferences.getInt("modulo",0) % AdConfig.AD_INTERVAL == 0){

                            progressDialog.show();
                            interstitialAd.a(adRequest);
                            interstitialAd.a(new com.google.android.gms.ads.a_2(){
                                @Override
                                public void a() {
                                    super.a();
                                    progressDialog.dismiss();
                                    interstitialAd.a();
                                }

                                @Override
                                public void a(int i) {
                                    super.a(i);
                                    progressDialog.dismiss();

                                    Intent intent = new Intent(p(),VideoPlayer.class);
                                    intent.putExtra("video_name",name);
                                    intent.putExtra("video_url",videoLink);
                                    VideoListFragment.this.a(intent);
                                }

                                @Override
                                public void b() {
                                    super.b();

                                    Intent intent = new Intent(p(),VideoPlayer.class);
                                    intent.putExtra("video_name",name);
                                    intent.putExtra("video_url",videoLink);
                                    VideoListFragment.this.a(intent);
                                }
                            });
                        }else{

                            Intent intent = new Intent(p(),VideoPlayer.class);
                            intent.putExtra("video_name",name);
                            intent.putExtra("video_url",videoLink);
                            VideoListFragment.this.a(intent);
                        }
                    }
                });
            }
        }, new o.a_2() {
            @Override
            public void a(t error) {
                Toast.makeText(p(),"Please Try Again",Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }){
            @Override
            protected Map<String, String> l() {
                Map<String, String> params = new HashMap<>();
                params.put("sub_id", subId);
                return params;
            }
        };

        App.getInstance().addToRequestQueue(postRequest,"json_obj_req");
    }
}
