package com.altabex.epic.epicprogramming.java;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class TutorialLoadTask extends AsyncTask<String, Void, Integer> {

    //Reference to the activity being filled
    public JavaTutorial activity;

    //Set the reference to the main activity
    TutorialLoadTask(JavaTutorial activity) {
        this.activity = activity;
    }

    //Find the tutorial Id in the background
    protected Integer findTutorialId(String... tutorialNames) {
        int tutorialId;
        try {
            //Prepare the the databse
            JavaDatabaseHelper jdb = new JavaDatabaseHelper(activity);
            jdb.prepareDatabase();

            //Look up the tutorial id by its name
            tutorialId = jdb.getIdByName(tutorialNames[0], "tutorial");
            jdb.close();
        } catch (Exception ex) {
            tutorialId = 1;
            ex.printStackTrace();
        }

        //Return the tutorialId as an integer Object
        return tutorialId;
    }

    //After the tutorial Id has been loaded in the background
    protected void onTutorialIdLoaded(Integer id) {
        //Set the postition of the main acrivity to the Id that has been loaded
        activity.tutorialId = id;

        //Start loading the tutorial
        new TutorialDetailTask(activity).execute(activity.tutorialId);
    }

    @Override
    protected Integer doInBackground(String... tutorialNames) {
        return findTutorialId(tutorialNames);
    }

    //After doInBacground is finished, call postExecute to update the activty components
    @Override
    protected void onPostExecute(Integer tutorialId) {
        onTutorialIdLoaded(tutorialId);
    }

    //While doInBackground is running, display the progress dialog
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        String title = "Loading Tutorial...";
        activity.loadingDialog = new ProgressDialog(activity);
        activity.loadingDialog.setMessage(title);
        activity.loadingDialog.setIndeterminate(false);
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.show();
    }
}
