/*
 * Shows a list of ProgramItem videos, and each item's own view type chooses its row: type 1 gets a
 * title row, any other type a banner row. Tapping a title row passes the title and the video URL
 * to the listener. The adapter reuses ProgramAdapter's holders and row layouts.
 */
package com.altabex.epic.epicprogramming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.model.ProgramItem;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

/**
 * Video rows (view type 1) and ad rows (view type 2).
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only this value means a video; a 2, or any other number, builds an ad row.
     */
    private static final int TYPE_VIDEO = 1;

    private final Context context;
    private final ArrayList<ProgramItem> videos;
    private OnVideoClickListener videoClickListener;

    public interface OnVideoClickListener {
        void onVideoClick(String name, String videoLink);
    }

    public VideoAdapter(Context context, ArrayList<ProgramItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setOnItemClickListener(OnVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item, so the list's contents decide where banners
        // appear.
        return videos.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_VIDEO) {
            return new ProgramAdapter.ProgramHolder(inflater.inflate(R.layout.row_text, parent, false));
        }
        return new ProgramAdapter.AdHolder(inflater.inflate(R.layout.row_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgramAdapter.AdHolder) {
            ((ProgramAdapter.AdHolder) holder).adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        final ProgramItem video = videos.get(position);
        ((ProgramAdapter.ProgramHolder) holder).titleView.setText(video.getTitle());
        // The listener is looked up at tap time, so one set after the rows were bound still
        // receives taps; with no listener set, taps are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoClickListener != null) {
                    videoClickListener.onVideoClick(video.getTitle(), video.getVideoUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
