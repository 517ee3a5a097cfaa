/*
 * Tests the Try It editor screen: opening it from the Extras tab, running programs through the
 * compiler server at `AdConfig.COMPILER_URL`, the insert buttons and the editor menu, and the
 * messages shown for an empty editor or no network. `run` types a program, taps Run, and polls
 * until the Result tab's `WebView` shows the expected text. Network state is set before each
 * launch, so the app's connectivity check reads it when Try It is tapped.
 */
package com.altabex.epic.epicprogramming;

import static com.altabex.epic.epicprogramming.Screens.launch;
import static com.altabex.epic.epicprogramming.Screens.next;
import static com.altabex.epic.epicprogramming.Screens.nextStarted;
import static com.altabex.epic.epicprogramming.Screens.setNetworks;
import static com.altabex.epic.epicprogramming.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.altabex.epic.epicprogramming.tryit.Code;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;

/** Runs against the compiler stand-in under stubs/, which the test phase starts. */
@RunWith(RobolectricTestRunner.class)
public class TryItTest {

    @BeforeClass
    public static void server() throws Exception {
        // The port must be written out in `COMPILER_URL`, because `URL.getPort` gives -1 when the
        // URL has none.
        Screens.waitForServer(new URL(AdConfig.COMPILER_URL).getPort());
    }

    /** Extras > Try It, with the device's network as given. */
    private static Activity tapTryIt(boolean network) throws Exception {
        // Set before launching, so the check made when Try It is tapped sees this state.
        setNetworks(network);
        Activity main = launch();
        main.findViewById(R.id.nav_extras).performClick();
        Screens.idle();
        // Depending on the network, this tap either starts the editor activity or only shows a
        // toast. Each caller checks which of the two happened.
        main.findViewById(R.id.rel_try_it).performClick();
        return main;
    }

    private static Code openEditor() throws Exception {
        tapTryIt(true);
        // `next` fails unless the app just started `Code`, which happens only with the network up.
        Code code = next(Code.class);
        // Lays out the editor so the view pager, spinner and editor views have a size and their
        // children are created.
        Screens.layout(code.getWindow().getDecorView());
        Screens.idle();
        return code;
    }

    private static void pickLanguage(Code code, String language) {
        MaterialSpinner spinner = code.findViewById(R.id.spinner);
        // The drop-down omits the selected item, so the row number shifts. For example, with index
        // 0 selected, the item at index 2 sits at row 1; with index 3 selected, index 2 stays at
        // row 2.
        int index = spinner.getItems().indexOf(language);
        // the drop-down leaves out the language already picked
        spinner.getListView().performItemClick(null, index > spinner.getSelectedIndex() ? index - 1 : index, 0);
        assertEquals(language, spinner.getText().toString());
    }

    /** Types the code, runs it and returns what the Result tab shows. */
    private static String run(Code code, String program, String expected) throws Exception {
        ViewPager pager = code.findViewById(R.id.viewpager);
        // Tab 0 holds the editor and tab 1 holds the result. `false` switches without animation,
        // so no looper time is needed for the switch.
        pager.setCurrentItem(0, false);
        ((EditText) code.findViewById(R.id.editText1)).setText(program);
        // The tap sends the request in the background, so the answer arrives later and is polled
        // for below.
        code.findViewById(R.id.run).performClick();
        WebView result = code.findViewById(R.id.webview);
        // the answer comes from the background thread before the task's end switches to the Result tab
        waitFor("the compiler's answer on the Result tab",
                () -> pager.getCurrentItem() == 1 && page(result) != null && page(result).contains(expected));
        return page(result);
    }

    /** The page a WebView shows: text given to loadData is read as a URL's, cut at '#' and %-decoded. */
    private static String page(WebView view) {
        // Text loaded through `loadDataWithBaseURL` is used first and returned as given. Plain
        // `loadData` is consulted only when there is none.
        ShadowWebView.LoadDataWithBaseURL html = shadowOf(view).getLastLoadDataWithBaseURL();
        if (html != null) {
            return html.data;
        }
        ShadowWebView.LoadData data = shadowOf(view).getLastLoadData();
        // For example, data "a%3Cb#c" is cut to "a%3Cb" and decoded to "a<b".
        return data == null ? null : Uri.decode(data.data.split("#", 2)[0]);
    }

    @Test
    public void runShowsTheProgramsRealOutputOrTheCompilersMessage() throws Exception {
        Code code = openEditor();
        // The printed "%", "<", ">" and "#" check that the output comes back escaped into HTML and
        // is not cut off at '#'.
        run(code, "#include <stdio.h>\nint main() { printf(\"%d%% <ok> #1\\n\", 6 * 7); return 0; }", "42% &lt;ok&gt; #1");

        pickLanguage(code, "Python Program");
        run(code, "print(sum(range(5)))", "10");

        pickLanguage(code, "C Program");
        // Refers to an undeclared name, so the build fails and the compiler's message is the
        // result. The page itself is the assertion message, so a failure shows it.
        String error = run(code, "int main() { return missing; }", "error");
        assertTrue(error, error.contains("missing"));
    }

    @Test
    public void editorButtonsInsertAtTheCursorAndTheMenuCopiesPastesClearsAndFillsASample() throws Exception {
        Code code = openEditor();
        EditText editor = code.findViewById(R.id.editText1);
        editor.setText("ab");
        // Places the cursor between "a" and "b".
        editor.setSelection(1);
        for (int button : new int[]{R.id.tab, R.id.left_arraow, R.id.right_arrow, R.id.bracket_left, R.id.right_bracket}) {
            code.findViewById(button).performClick();
        }
        // All insertions land between "a" and "b" in click order, which shows the cursor moves
        // past each insertion.
        assertEquals("a\t\t\t{}()b", editor.getText().toString());

        shadowOf(code).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a\t\t\t{}()b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Clearing before pasting proves that the paste restores the text from the clipboard, not
        // from the editor.
        shadowOf(code).clickMenuItem(R.id.clear);
        assertEquals("", editor.getText().toString());
        shadowOf(code).clickMenuItem(R.id.paste);
        assertEquals("a\t\t\t{}()b", editor.getText().toString());
        shadowOf(code).clickMenuItem(R.id.sample);
        // Checks the start of the text, so the sample must replace the editor's content rather
        // than be inserted at the cursor.
        assertTrue(editor.getText().toString().startsWith("#include <stdio.h>"));
        assertTrue(editor.getText().toString().contains("printf(\"Hello, World! \\n\");"));
    }

    @Test
    public void runWithAnEmptyEditorAndTryItWithNoNetworkSaySo() throws Exception {
        Code code = openEditor();
        // With an empty editor, Run shows a toast instead of sending a request.
        code.findViewById(R.id.run).performClick();
        assertEquals("please enter something", ShadowToast.getTextOfLatestToast());

        // Launches a fresh main activity with both networks down.
        tapTryIt(false);
        assertEquals("Please Connect To Internet.", ShadowToast.getTextOfLatestToast());
        // The editor's earlier start was already consumed by `next`, so null here means this tap
        // started no screen.
        assertNull(nextStarted());
    }
}
