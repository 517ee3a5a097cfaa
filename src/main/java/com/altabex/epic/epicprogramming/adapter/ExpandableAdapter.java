/*
 * Feeds an ExpandableListView from a list of group names and a map from each group name to its
 * child texts, drawing groups with row_group and children with row_text. Every group name must be
 * a key in the map, because child counts and child lookups both go through it. Row views are
 * reused when the list passes one back, and only their text is reset.
 */
package com.altabex.epic.epicprogramming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.altabex.epic.epicprogramming.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Topic groups and their subtopics, each as a text row.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<String> groups;
    private final HashMap<String, ArrayList<String>> children;

    public ExpandableAdapter(Context context, ArrayList<String> groups, HashMap<String, ArrayList<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the map entry under the group's name, so two groups with the
        // same name share one child list.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not expect ids
        // to survive data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textRow(R.layout.row_group, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(R.layout.row_text, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    private View textRow(int layout, String text, View convertView, ViewGroup parent) {
        // A view is inflated only when none is passed back for reuse; a reused view keeps its
        // layout and only gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.row_title)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
