/*
 * Drives the Extras tab from the main screen and checks the intent each item starts. These are a
 * share chooser holding a plain-text send, store links for rating and more apps, and web pages for
 * training and ready projects. It also checks the fallback when no store app can handle the rating
 * link.
 */
package com.altabex.epic.epicprogramming;

import static com.altabex.epic.epicprogramming.Screens.launch;
import static com.altabex.epic.epicprogramming.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.altabex.epic.epicprogramming";

    private static Activity extrasTab() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.nav_extras).performClick();
        // Fragment commits run asynchronously, so the looper is idled before the tab's views are
        // looked up through the activity.
        Screens.idle();
        return main;
    }

    private static Intent tap(Activity main, int item) {
        main.findViewById(item).performClick();
        // Null when the tap started nothing.
        return nextStarted();
    }

    @Test
    public void eachItemStartsItsIntent() throws Exception {
        Activity main = extrasTab();

        Intent chooser = tap(main, R.id.lin_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must end with a newline followed by the store web page.
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE_PAGE));

        assertEquals(Uri.parse("market://details?id=com.altabex.epic.epicprogramming"), tap(main, R.id.lin_rate).getData());
        assertEquals(Uri.parse("market://search?q=pub:Example+Studio"), tap(main, R.id.rel_more).getData());
        Intent training = tap(main, R.id.rel_ad_online_training);
        assertEquals(Intent.ACTION_VIEW, training.getAction());
        assertEquals(Uri.parse("https://www.training.example/clientwork/Programming/Form"), training.getData());
        assertEquals(Uri.parse("http://www.appmaker.example/ready-made-final-year-project/"),
                tap(main, R.id.rel_ready_project).getData());
    }

    @Test
    public void withNoMarketAppRateOpensTheWebPageAndMoreAppsOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checks on, Robolectric lets through only intents that resolve to a
        // registered activity. Registering a browser for the store web page alone leaves the
        // market links unresolved.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);

        Activity main = extrasTab();
        assertEquals(Uri.parse(STORE_PAGE), tap(main, R.id.lin_rate).getData());
        // Rate falls back to the web page, while more apps finds no handler and starts nothing.
        assertNull(tap(main, R.id.rel_more));
    }
}
