/*
 * Shows a Programs and a Tutorials button for the language named by the From extra, and sends each
 * tap to that language's program list or tutorial list with the same extra. The C++ and Java names
 * pick their own screens. Every other value, including C or a missing extra, goes to the C
 * screens. The toolbar's up arrow acts as back.
 */
package com.altabex.epic.epicprogramming;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.altabex.epic.epicprogramming.c.ProgList;
import com.altabex.epic.epicprogramming.c.TutList;
import com.altabex.epic.epicprogramming.cpp.CppProgList;
import com.altabex.epic.epicprogramming.cpp.CppTutList;
import com.altabex.epic.epicprogramming.java.JavaProgList;
import com.altabex.epic.epicprogramming.java.JavaTutList;
import com.altabex.epic.epicprogramming.utils.AdConfig;

/**
 * Programs or Tutorials for the language named by the "From" extra.
 */
public class ProgTut extends AppCompatActivity implements View.OnClickListener {

    /**
     * The From extra, read once in onCreate; onClick reuses it to pick the next screen and to pass
     * it on.
     */
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prog_tut);

        from = getIntent().getStringExtra("From");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.left_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(from);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.btn_programs).setOnClickListener(this);
        findViewById(R.id.btn_tutorials).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the programs button, in practice the tutorials button, counts as a
        // tutorials tap.
        boolean programs = v.getId() == R.id.btn_programs;
        Class<?> screen;
        if (AdConfig.FROM_CPP.equals(from)) {
            screen = programs ? CppProgList.class : CppTutList.class;
        } else if (AdConfig.FROM_JAVA.equals(from)) {
            screen = programs ? JavaProgList.class : JavaTutList.class;
        } else {
            screen = programs ? ProgList.class : TutList.class;
        }
        Intent intent = new Intent(this, screen);
        // The list screen gets the language name unchanged, so one value flows through the whole
        // chain from Home.
        intent.putExtra("From", from);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
