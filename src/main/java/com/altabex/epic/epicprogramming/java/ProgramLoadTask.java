package com.altabex.epic.epicprogramming.java;

import android.app.ProgressDialog;
import android.os.AsyncTask;

//Find Program ID
class ProgramLoadTask extends AsyncTask<String, Void, Integer> {

    //Reference to the activity being filled
    final JavaPrograms activity;

    //Set the reference to the main activity
    ProgramLoadTask(JavaPrograms activity) {
        this.activity = activity;
    }

    //Find the program Id in the backgroung
    protected Integer findProgramId(String... programNames) {
        int id;
        try {
            //Prepare the the databse
            JavaDatabaseHelper jdb = new JavaDatabaseHelper(activity);
            jdb.prepareDatabase();

            //Look up the program id by its name
            id = jdb.getIdByName(programNames[0], "program");
            jdb.close();
        } catch (Exception ex) {
            id = 1;
            ex.printStackTrace();
        }

        //Return the programId as an integer Object
        return id;
    }

    //After the program Id has been loaded in the background
    protected void onProgramIdLoaded(Integer id) {
        //Set the postition of the main acrivity to the Id that has been loaded
        activity.position = id;

        //Start loading the program
        new ProgramDetailTask(activity).execute(activity.position);
    }

    @Override
    protected Integer doInBackground(String... programNames) {
        return findProgramId(programNames);
    }

    //After doInBacground is finished, call postExecute to update the activty components
    @Override
    protected void onPostExecute(Integer id) {
        onProgramIdLoaded(id);
    }

    //While doInBackground is running, display the progress dialog
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        String title = "Loading Program...";
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(title);
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
