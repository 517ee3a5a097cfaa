package com.altabex.epic.epicprogramming.java;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;

//Load the program Description
class ProgramDetailTask extends AsyncTask<Integer, Void, Cursor> {

    //Reference to the activity being filled
    final JavaPrograms activity;
    int maxId;

    //Set the reference to the main activity
    ProgramDetailTask(JavaPrograms activity) {
        this.activity = activity;
    }

    //Open the database and load the program description
    protected Cursor loadProgramCursor(Integer... progId) {
        try {
            Cursor cursor;

            //Open the database and load the cursor
            JavaDatabaseHelper jdb = new JavaDatabaseHelper(activity);
            cursor = jdb.getRow("program", progId[0]);

            try {
                maxId = jdb.getMaxId("program");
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

    //After the cursor has finished loading the programDetail
    protected void showProgram(Cursor cursor) {

        //Dismiss the progress dialog
        activity.progressDialog.dismiss();

        //Update the activity  components with data from the database
        activity.titleView.setText(cursor.getString(cursor.getColumnIndex("name")));
        activity.descView.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("desc"))));
        activity.descView.setTextSize(16);
        activity.outputView.setText(cursor.getString(cursor.getColumnIndex("output")));
        activity.outputView.setTextSize(16);
        cursor.close();

    }

    @Override
    protected Cursor doInBackground(Integer... progId) {
        return loadProgramCursor(progId);
    }

    //After the doInBackground is finished, call onPostExecute to update the main activity components
    @Override
    protected void onPostExecute(Cursor cursor) {
        showProgram(cursor);
    }
}
