/*
 * Checks the interstitial rule across screens. The opening counter is shared under the Modulo
 * preferences, and the opening that brings it to the interval shows a loading dialog and an ad
 * before the page.
 */
package com.altabex.epic.epicprogramming;

import static com.altabex.epic.epicprogramming.Screens.launch;
import static com.altabex.epic.epicprogramming.Screens.next;
import static com.altabex.epic.epicprogramming.Screens.nextStarted;
import static com.altabex.epic.epicprogramming.Screens.tapChild;
import static com.altabex.epic.epicprogramming.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.altabex.epic.epicprogramming.c.ProgList;
import com.altabex.epic.epicprogramming.c.Programs;
import com.altabex.epic.epicprogramming.python.PythonTutList;
import com.altabex.epic.epicprogramming.python.PythonTutorial;
import com.altabex.epic.epicprogramming.utils.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void theOpeningThatReachesTheIntervalShowsTheAdThenThePage() throws Exception {
        SharedPreferences counter = RuntimeEnvironment.getApplication().getSharedPreferences("Modulo", 0);
        // With an interval of 3 the counter starts at 1. The C opening takes it to 2, and the
        // Python opening takes it to 3.
        counter.edit().putInt("modulo", AdConfig.INTERSTITIAL_INTERVAL - 2).commit();

        // below the multiple: the C program opens at once
        launch().findViewById(R.id.img_cprog).performClick();
        next(ProgTut.class).findViewById(R.id.btn_programs).performClick();
        tapRow(next(ProgList.class).findViewById(R.id.listView), 0);
        assertEquals(Programs.class.getName(), nextStarted().getComponent().getClassName());

        // the same counter in the Python list reaches the multiple: loading dialog, ad, then the page
        launch().findViewById(R.id.img_pythonprog).performClick();
        // Group 0, child 1 of the Python list is the Python Overview subtopic asserted below.
        tapChild(next(PythonTutList.class).findViewById(R.id.lvExp), 0, 1);
        assertEquals(AdConfig.INTERSTITIAL_INTERVAL, counter.getInt("modulo", 0));
        // At the interval no page starts straight away; a progress dialog shows while the ad
        // loads.
        assertNull(nextStarted());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertTrue(loading.isShowing());

        // Once the main looper runs the pending work, the dialog is gone and the tutorial page has
        // started with the chosen subtopic as its note extra.
        Screens.idle();
        assertFalse(loading.isShowing());
        Intent page = nextStarted();
        assertEquals(PythonTutorial.class.getName(), page.getComponent().getClassName());
        assertEquals("Python Overview", page.getStringExtra("note"));
    }
}
