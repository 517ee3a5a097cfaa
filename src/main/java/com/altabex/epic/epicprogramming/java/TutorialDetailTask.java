package com.altabex.epic.epicprogramming.java;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;

public class TutorialDetailTask extends AsyncTask<Integer, Void, Cursor> {

    //Reference to the activity being filled
    JavaTutorial activity;
    int maxId;

    //Set the reference to the main activity
    TutorialDetailTask (JavaTutorial activity) {
        this.activity = activity;
    }

    //Open the database and load the tutorial description
    protected Cursor loadTutorialCursor(Integer... noteId) {
        try {
            Cursor cursor;

            //Open the database and load the cursor
            JavaDatabaseHelper jdb = new JavaDatabaseHelper(activity);
            cursor = jdb.getRow("tutorial", noteId[0]);

            try {
                maxId = jdb.getMaxId("tutorial");
            } catch (Exception e) {
                e.printStackTrace();
            }
            jdb.close();

            return cursor;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    //After the cursor has finished loading the tutorial
    protected void showTutorial(Cursor cursor) {

        //Update the activity  components with data from the database
        activity.titleView.setText(cursor.getString(cursor.getColumnIndex("name")));
        activity.descView.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("desc"))));
        activity.descView.setTextSize(16);
        cursor.close();

        activity.loadingDialog.cancel();
    }

    @Override
    protected Cursor doInBackground(Integer... noteId) {
        return loadTutorialCursor(noteId);
    }

    //After the doInBackground is finished, call onPostExecute to update the main activity components
    @Override
    protected void onPostExecute(Cursor cursor) {
        showTutorial(cursor);
    }
}
