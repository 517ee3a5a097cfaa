/*
 * Robolectric tests of the launcher screen. They check which fragment `main_container` holds after
 * the app starts and after each bottom-navigation tap. They also check that the toolbar's home
 * arrow closes a tutorial screen that was opened from a home tile.
 */
package com.altabex.epic.epicprogramming;

import static com.altabex.epic.epicprogramming.Screens.launch;
import static com.altabex.epic.epicprogramming.Screens.next;
import static com.altabex.epic.epicprogramming.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.altabex.epic.epicprogramming.fragment.ExtraFragment;
import com.altabex.epic.epicprogramming.fragment.HomeFragment;
import com.altabex.epic.epicprogramming.fragment.VideoCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the class of the fragment now in `main_container`. It throws `NullPointerException`
     * if no fragment is attached, so call it only after the looper has run the pending
     * transaction.
     */
    private static Class<?> shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_container).getClass();
    }

    @Test
    public void opensOnHomeWithSixTilesAndEachBottomItemShowsItsFragment() throws Exception {
        Activity activity = launch();
        assertEquals(HomeFragment.class, shown(activity));
        // `containsAll` ignores order and extra texts. Each label must appear somewhere below the
        // container, so the check also passes with more tiles than these.
        assertTrue(texts(activity.findViewById(R.id.main_container)).containsAll(
                Arrays.asList("C", "C++", "Java", "HTML", "Python", "Android", "Online Training")));

        activity.findViewById(R.id.nav_extras).performClick();
        // The click only commits a fragment transaction. It runs when the main looper is idled, so
        // `shown` before `idle()` would still report the previous fragment.
        Screens.idle();
        assertEquals(ExtraFragment.class, shown(activity));
        activity.findViewById(R.id.nav_home).performClick();
        Screens.idle();
        assertEquals(HomeFragment.class, shown(activity));
        activity.findViewById(R.id.nav_videos).performClick();
        Screens.idle();
        assertEquals(VideoCategoryFragment.class, shown(activity));
    }

    @Test
    public void toolbarHomeArrowGoesBack() throws Exception {
        launch().findViewById(R.id.img_cprog).performClick();
        Activity progTut = next(ProgTut.class);
        // `clickMenuItem` with `android.R.id.home` delivers the up arrow as an options-item
        // selection, the same path a real tap on the toolbar takes.
        shadowOf(progTut).clickMenuItem(android.R.id.home);
        assertTrue(progTut.isFinishing());
    }
}
