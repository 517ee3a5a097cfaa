/*
 * Supplies the Android topic tree, four groups of three or four subtopics each, for the HTML
 * tutorial list to display.
 */
package com.altabex.epic.epicprogramming.android;

import com.altabex.epic.epicprogramming.html.HtmlTutList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Android topics. Everything else is the HTML tutorial list's: its layout android_tut_list,
 * toolbar, shared ad counter and banner; a topic opens html/<topic without spaces>.html in
 * HtmlTutorials.
 */
public class AndroidTutList extends HtmlTutList {

    @Override
    protected void populateData() {
        // Both collections are rebuilt on each call, so repeated calls do not add duplicate
        // groups.
        groups = new ArrayList<String>();
        children = new HashMap<String, ArrayList<String>>();

        // The order of these calls sets the group positions in the expandable list.
        groups.add("Getting Started");
        groups.add("App Components");
        groups.add("User Interface");
        groups.add("Data And Network");

        ArrayList<String> start = new ArrayList<String>();
        start.add("Android Introduction");
        start.add("Android Architecture");
        start.add("Android Studio Setup");

        ArrayList<String> components = new ArrayList<String>();
        components.add("Android Activities");
        components.add("Android Intents");
        components.add("Android Services");
        components.add("Android Broadcast Receivers");

        ArrayList<String> ui = new ArrayList<String>();
        ui.add("Android Layouts");
        ui.add("Android Views");
        ui.add("Android RecyclerView");

        ArrayList<String> data = new ArrayList<String>();
        data.add("Android Shared Preferences");
        data.add("Android SQLite");
        data.add("Android Networking");

        // Keys are the group names as stored. For example, group 1 (App Components), child 1 is
        // Android Intents, which opens html/AndroidIntents.html.
        children.put(groups.get(0), start);
        children.put(groups.get(1), components);
        children.put(groups.get(2), ui);
        children.put(groups.get(3), data);
    }
}
