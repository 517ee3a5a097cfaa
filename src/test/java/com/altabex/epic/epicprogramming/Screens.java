/*
 * Helpers that every test class here uses to drive the app through its own screens. `launch`
 * resolves and starts the launcher activity, and `next` builds whatever activity the app started
 * last. The other helpers tap rows, read visible texts, force a fixed 1080 by 4000 layout, poll
 * with the main looper idled, and set network state. Robolectric runs posted main-thread work only
 * when `idle()` is called, so callers idle after each action that posts work before they read the
 * screen.
 */
package com.altabex.epic.epicprogramming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would: from its launcher, through its own screens. */
final class Screens {

    private Screens() {
    }

    /** Starts the launcher activity that the manifest names. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // The manifest must declare exactly one launcher activity for this package. Zero or
        // several fail here.
        assertEquals(1, launchers.size());
        // `forName` throws if the class is not on the test classpath. `asSubclass` throws
        // `ClassCastException` if the class is not an `Activity`.
        Class<? extends Activity> type = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // `setup()` takes the activity through create, start, resume and visible. The launch
        // intent is passed so the activity sees `ACTION_MAIN`.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        idle();
        // Gives the window a real size. `RecyclerView` binds rows only for laid-out space, and
        // unbound rows would leave `findViewHolderForAdapterPosition` returning null.
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    static void idle() {
        // Runs every task that is due now on the main looper, such as fragment transactions and
        // callbacks posted from background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for 20 s at most. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20000 ms from now. The condition is checked before any sleep, so a
        // condition that already holds returns at once without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // The sleep gives background threads time to post their results, and the following
            // `idle()` then runs those posted callbacks.
            Thread.sleep(20);
            idle();
        }
    }

    /** Waits until a stand-in server under stubs/ accepts connections. */
    static void waitForServer(int port) throws InterruptedException {
        // Retries every 200 ms for up to 30000 ms. The first socket that connects is closed at
        // once by try-with-resources.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket ignored = new Socket("localhost", port)) {
                return;
            } catch (java.io.IOException e) {
                assertTrue("no stand-in server on port " + port, System.currentTimeMillis() < end);
                Thread.sleep(200);
            }
        }
    }

    static Intent nextStarted() {
        // `getNextStartedActivity` removes the intent it returns. A second call gives the next
        // started intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity that the app started last, which must be of the given type. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        // Fails when the last started screen is of another class. `getComponent()` is null for an
        // implicit intent, which throws here instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from the app's own intent, so its extras reach the new screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void layout(View view) {
        // `EXACTLY` specs force 1080 by 4000 pixels, whatever the view's own layout parameters ask
        // for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    static void tapRow(RecyclerView list, int position) {
        // Lays the list out first so the row is bound. A position beyond what 4000 pixels hold
        // stays unbound, and the click then throws `NullPointerException`.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of a list's rows, in order. */
    static List<String> rowTexts(RecyclerView list) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row becomes its list of texts printed by `toString`, for example "[C Basics]".
            // A row with no visible text becomes "[]".
            texts.add(texts(list.findViewHolderForAdapterPosition(i).itemView).toString());
        }
        return texts;
    }

    static void tapChild(ExpandableListView list, int group, int child) {
        // Expanding first is needed because a collapsed group's children have no flat position.
        list.expandGroup(group);
        // Flat positions count group headers as well as children. For example, with group 0
        // collapsed, child 0 of group 1 is at flat position 2: header 0, header 1, then the child.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, flat, 0);
    }

    /** Every visible text below the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view adds nothing, and none of its descendants are visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Traversal is depth-first: a view's own text comes before the texts of its children.
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Sets the device's Wi-Fi and mobile networks, named as the app reads them. */
    static void setNetworks(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        String[] names = {"WIFI", "MOBILE"};
        for (int i = 0; i < types.length; i++) {
            // Only Wi-Fi can be up, and only when `connected` is true. Mobile is always reported
            // disconnected.
            boolean up = connected && i == 0;
            NetworkInfo info = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, types[i], 0, true, up);
            // `NetworkInfo.getTypeName()` returns this field, so setting it by reflection makes
            // the two networks report "WIFI" and "MOBILE".
            ReflectionHelpers.setField(info, "mTypeName", names[i]);
            shadowOf(manager).setNetworkInfo(types[i], info);
        }
    }
}
