/*
 * Binds a list of sub-categories to text rows, reusing the program adapter's row holder and the
 * row_text layout. A tapped row's sub-category id is turned into a string and reported to the
 * single registered listener. Taps that happen before a listener is set do nothing.
 */
package com.altabex.epic.epicprogramming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.model.SubCategory;

import java.util.ArrayList;

/**
 * A grid of video sub-category names; a tap hands on the sub-category's id.
 */
public class BasicCategoryAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramHolder> {

    private final Context context;
    /**
     * The caller's own list is kept, so getItemCount reads its current size on each call.
     */
    private final ArrayList<SubCategory> categories;
    private BasicCategoryClickListener clickListener;

    public interface BasicCategoryClickListener {
        void onItemClick(String subId);
    }

    public BasicCategoryAdapter(Context context, ArrayList<SubCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setOnItemClickListener(BasicCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ProgramAdapter.ProgramHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProgramAdapter.ProgramHolder(LayoutInflater.from(context).inflate(R.layout.row_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramAdapter.ProgramHolder holder, int position) {
        // Final so the click handler captures the category bound to this row at bind time.
        final SubCategory category = categories.get(position);
        holder.titleView.setText(category.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // A sub-category with id 12, for example, is handed on as the string "12".
                    clickListener.onItemClick(String.valueOf(category.getSubId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
