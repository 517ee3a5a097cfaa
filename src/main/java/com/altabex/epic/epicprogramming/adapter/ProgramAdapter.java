/*
 * Lists program titles as tappable text rows and turns each entry equal to "ads" into a banner
 * row, so callers place banners by inserting that marker into the list. A tap on a title hands the
 * title itself to the registered listener. Its two nested holders are also used by the category
 * and video adapters.
 */
package com.altabex.epic.epicprogramming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.epic.epicprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * One row per program title; an "ads" entry is a banner row instead.
 */
public class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_AD applies only to the exact string "ads"; every other entry, including an empty title,
     * is TYPE_PROGRAM.
     */
    private static final int TYPE_PROGRAM = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private final ArrayList<String> programs;
    private ProgramClickListener programClickListener;

    public interface ProgramClickListener {
        void onProgramClick(String program);
    }

    public ProgramAdapter(Context context, ArrayList<String> programs) {
        this.context = context;
        this.programs = programs;
    }

    public void setProgramClickListener(ProgramClickListener programClickListener) {
        this.programClickListener = programClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return "ads".equals(programs.get(position)) ? TYPE_AD : TYPE_PROGRAM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_AD) {
            return new AdHolder(inflater.inflate(R.layout.row_ad, parent, false));
        }
        return new ProgramHolder(inflater.inflate(R.layout.row_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            ((AdHolder) holder).adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        // Only program rows reach this point, so the cast matches the holder built for
        // TYPE_PROGRAM.
        final String program = programs.get(position);
        ProgramHolder programHolder = (ProgramHolder) holder;
        programHolder.titleView.setText(program);
        programHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (programClickListener != null) {
                    programClickListener.onProgramClick(program);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    /**
     * Package-visible so the other adapters in this package can build the same text row; it looks
     * up row_title once, when the holder is created.
     */
    static class ProgramHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ProgramHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.row_title);
        }
    }

    /**
     * Holds the adView found in row_ad; onBindViewHolder loads an ad into it.
     */
    static class AdHolder extends RecyclerView.ViewHolder {
        final AdView adView;

        AdHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
        }
    }
}
