/*
 * Gives the app read access to a bundled SQLite file, java.sqlite: on first use the asset is
 * copied into the app's databases directory, and later uses open that copy read-only.
 * prepareDatabase has to run before any query, because it is what chooses between copying and
 * opening. Each query method takes its own readable handle from SQLiteOpenHelper, runs one raw
 * query, moves the cursor to its first row and closes the handle. Table names are spliced into the
 * SQL text, so callers pass fixed names such as program and tutorial.
 */
package com.altabex.epic.epicprogramming.java;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JavaDatabaseHelper extends SQLiteOpenHelper{

    /**
     * Static, so every instance shares it; each constructor call overwrites it with the same app
     * path, and databaseExists, copyFromAssets and openDatabase all build the file path from it.
     */
    private static String databasePath = "";

    /**
     * Serves as both the SQLiteOpenHelper name and the asset file name, so the copied file lands
     * where the helper looks for its database.
     */
    private static String databaseName = "java.sqlite";

    /**
     * Set only by openDatabase; close releases it.
     */
    public SQLiteDatabase database;

    private final Context context;

    public JavaDatabaseHelper(Context context)
    {
        // Version 1 with no cursor factory; onCreate and onUpgrade are empty, so the tables exist
        // only if the asset copy succeeded.
        super(context, databaseName, null, 1);
        this.context = context;

        databasePath = context.getApplicationInfo().dataDir + "/databases/";
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    /**
     * Checks for the file on disk without opening it, so any file at that path counts as existing.
     */
    private boolean databaseExists()
    {
        boolean exists = false;

        try
        {
            String myPath = databasePath + databaseName;
            File file = new File(myPath);
            exists = file.exists();
        }
        catch(SQLiteException e)
        {
            System.out.println("Database doesn't exist");
        }

        return exists;
    }

    //get the max id from table
    public int getMaxId(String tableName)
    {


        SQLiteDatabase db = this.getReadableDatabase();


        // Selects the row whose _id equals the largest _id; on an empty table the cursor has no
        // row to read.
        Cursor cursor =db.rawQuery("SELECT _id FROM " + tableName +" WHERE _id  = (SELECT Max(_id) from "+tableName+")", null );

        if (cursor != null)
        {
            cursor.moveToFirst();
        }

        db.close();
        try
        {
            return cursor.getInt(cursor.getColumnIndex("_id"));
        }
        finally
        {
            cursor.close();
        }

    }

    //get id by name
    public int getIdByName(String name,String tableName)
    {
        SQLiteDatabase db = this.getReadableDatabase();


        // Prefix match: a name of "3.1 Variables" also matches a row named "3.1 Variables and
        // scope"; the name is bound as an argument while tableName is concatenated.
        Cursor cursor =db.rawQuery("SELECT _id FROM " + tableName +" WHERE name LIKE ?", new String[]{name + "%"} );

        if (cursor != null)
        {
            cursor.moveToFirst();
        }

        db.close();
        try
        {
            return cursor.getInt(cursor.getColumnIndex("_id"));
        }
        finally
        {
            cursor.close();
        }

    }

    /**
     * Returns the cursor placed on the row whose _id equals rowId; the caller reads its columns
     * and closes it.
     */
    public Cursor getRow(String tableName, int rowId)
    {

        SQLiteDatabase database = this.getReadableDatabase();

        Cursor cursor =database.rawQuery("SELECT * FROM " + tableName +" WHERE _id=" + rowId, null );

        if (cursor != null)
        {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    public void prepareDatabase()
    {

        boolean dbExist = databaseExists();

        if (dbExist)
        {

            openDatabase();
        }
        else
        {

            // Opening through SQLiteOpenHelper first creates the database file and its directory,
            // so copyFromAssets writes over a path that already exists.
            this.getReadableDatabase();

            copyFromAssets();
        }
    }

    //copyFromAssets
    public void copyFromAssets()
    {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try
        {
            String dbPath = databasePath + databaseName;
            inputStream = context.getAssets().open(databaseName);
            outputStream = new FileOutputStream(dbPath);

            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[1024];

            int length;

            while ((length = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }
        catch (Exception error)
        {

            error.printStackTrace();
            // a partial copy would pass for the database on the next start
            new File(databasePath + databaseName).delete();
        }
        finally
        {
            try
            {
                // These closes cover the paths where an exception skipped the closes inside the
                // try.
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }

    //openDatabase
    public void openDatabase()
    {
        String dbPath = databasePath + databaseName;

        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    //Close db
    @Override
    public synchronized void close()
    {
        // database is null unless openDatabase ran, hence the check.
        if (database != null)
        {
            database.close();
        }

        super.close();
    }

    //Get program names
    public Cursor getProgramNames()
    {
        SQLiteDatabase database = this.getReadableDatabase();

        // Names come back in ascending _id order.
        Cursor cursor =database.rawQuery("SELECT name FROM program ORDER BY _id", null );

        if (cursor != null)
        {
            cursor.moveToFirst();
        }

        database.close();

        return cursor;
    }

}
