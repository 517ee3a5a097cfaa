package com.altabex.epic.epicprogramming.adapter;

import android.content.Context;

import com.altabex.epic.epicprogramming.model.SubCategory;

import java.util.ArrayList;

/**
 * The advanced sub-categories' grid: the same rows and taps as the basic one.
 */
public class AdvanceCategoryAdapter extends BasicCategoryAdapter {

    public interface AdvanceCategoryClickListener extends BasicCategoryClickListener {
    }

    public AdvanceCategoryAdapter(Context context, ArrayList<SubCategory> categories) {
        super(context, categories);
    }
}
