/*
 * Tests the Videos tab against the HTTP video API at `AdConfig.BASE_URL`. It covers the two grids
 * of sub-categories, the video list a tap opens, playback of a tapped video, returning to the
 * grids, and a server that accepts connections but never answers. The app sets each list's adapter
 * only once the server's answer arrives, so `loaded` polls for the adapter before any rows are
 * read.
 */
package com.altabex.epic.epicprogramming;

import static com.altabex.epic.epicprogramming.Screens.launch;
import static com.altabex.epic.epicprogramming.Screens.next;
import static com.altabex.epic.epicprogramming.Screens.rowTexts;
import static com.altabex.epic.epicprogramming.Screens.tapRow;
import static com.altabex.epic.epicprogramming.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.epic.epicprogramming.fragment.VideoCategoryFragment;
import com.altabex.epic.epicprogramming.fragment.VideoListFragment;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.altabex.epic.epicprogramming.utils.VideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;

/** Runs against the video API stand-in under stubs/, which the test phase starts. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @BeforeClass
    public static void server() throws Exception {
        // As in `TryItTest`, the URL must name its port explicitly.
        Screens.waitForServer(new URL(AdConfig.BASE_URL).getPort());
    }

    private static Activity videosTab() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.nav_videos).performClick();
        Screens.idle();
        return main;
    }

    private static Class<?> shown(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container).getClass();
    }

    private static RecyclerView loaded(Activity main, int list) throws InterruptedException {
        RecyclerView view = main.findViewById(list);
        // The adapter stays null until the response callback sets it, so its presence marks the
        // answer as handled.
        waitFor("the server's answer", () -> view.getAdapter() != null);
        return view;
    }

    @Test
    public void bothGridsShowTheServersSubCategoriesAndATapListsItsVideos() throws Exception {
        Activity main = videosTab();
        assertEquals(Arrays.asList("[C Basics]", "[C++ Basics]", "[Java Basics]"), rowTexts(loaded(main, R.id.rec_basic)));
        RecyclerView advance = loaded(main, R.id.rec_advance);
        assertEquals(Arrays.asList("[Data Structures]", "[Android Apps]"), rowTexts(advance));
        // Waits for the loading dialog to close before tapping. `getLatestDialog` gives null if no
        // dialog was ever shown.
        waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());

        // Row 1 of the advanced grid is "Android Apps".
        tapRow(advance, 1);
        Screens.idle();
        assertEquals(VideoListFragment.class, shown(main));
        assertEquals(Arrays.asList("[Activities and Intents]"), rowTexts(loaded(main, R.id.rec_videolist)));
    }

    @Test
    public void aVideoListHasAnAdRowBeforeEveryThirdVideoAndPlaysTheTappedOne() throws Exception {
        Activity main = videosTab();
        tapRow(loaded(main, R.id.rec_basic), 0);
        Screens.idle();
        RecyclerView videos = loaded(main, R.id.rec_videolist);
        // Ad rows show no visible text and read as "[]". Seven videos give rows 0 to 2 for videos,
        // 3 for an ad, 4 to 6 for videos, 7 for an ad and 8 for the last video.
        assertEquals(Arrays.asList("[Hello World in C]", "[Variables and Types]", "[If and Else]", "[]", "[Loops]",
                "[Functions]", "[Pointers]", "[]", "[Arrays and Strings]"), rowTexts(videos));

        // Adapter position 4 is the fourth video, "Loops", because one ad row comes before it.
        tapRow(videos, 4);
        VideoPlayer player = next(VideoPlayer.class);
        assertEquals("Loops", player.getSupportActionBar().getTitle());
        VideoView video = player.findViewById(R.id.video_view);
        // The player's URI is the one the server sent for that video.
        assertEquals("http://localhost:8089/media/4.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        // The back image returns to the category fragment, which asks for both grids again.
        main.findViewById(R.id.img_back).performClick();
        Screens.idle();
        assertEquals(VideoCategoryFragment.class, shown(main));
        // the grids are asked for again and show each sub-category once
        waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("[C Basics]", "[C++ Basics]", "[Java Basics]"), rowTexts(loaded(main, R.id.rec_basic)));
        assertEquals(Arrays.asList("[Data Structures]", "[Android Apps]"), rowTexts(loaded(main, R.id.rec_advance)));
    }

    @Test
    public void withNoServerItSaysPleaseTryAgainAndClosesTheDialogAlsoWhenThePhoneTurnedMeanwhile() throws Exception {
        String server = AdConfig.BASE_URL;
        // Port 0 binds a free port. Connections are accepted but nothing is read or answered, so
        // the app's requests hang until the socket closes.
        try (ServerSocket silent = new ServerSocket(0)) {
            // `BASE_URL` is a mutable static field, so it is pointed at the silent socket here and
            // restored in `finally` for the tests that follow.
            AdConfig.BASE_URL = "http://localhost:" + silent.getLocalPort() + "/";
            Activity main = videosTab();
            // Recreating the activity rebuilds it while its request is still pending, which is
            // what turning the phone does. Both the old and new instances then have requests open.
            main.recreate();
            Screens.idle();
            // then the server goes away, dropping both screens' requests
            silent.close();
            // Both waits poll, because the failures arrive from background threads only after the
            // socket is closed.
            waitFor("the error", () -> "Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
            waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AdConfig.BASE_URL = server;
        }
    }
}
