/*
 * Walks from Home to each language's list screens and on to a chosen program or tutorial. It
 * checks toolbar titles, row order, page title and body, the share intent, output images, and for
 * web-based languages the asset file the page loads. The C, C++ and Java paths go through ProgTut,
 * while the HTML, Python and Android tiles open their tutorial lists directly. Row and child
 * positions are zero-based, so group 3 child 1 is the topic numbered 4.2.
 */
package com.altabex.epic.epicprogramming;

import static com.altabex.epic.epicprogramming.Screens.launch;
import static com.altabex.epic.epicprogramming.Screens.next;
import static com.altabex.epic.epicprogramming.Screens.nextStarted;
import static com.altabex.epic.epicprogramming.Screens.rowTexts;
import static com.altabex.epic.epicprogramming.Screens.tapChild;
import static com.altabex.epic.epicprogramming.Screens.tapRow;
import static com.altabex.epic.epicprogramming.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.epic.epicprogramming.android.AndroidTutList;
import com.altabex.epic.epicprogramming.c.ProgList;
import com.altabex.epic.epicprogramming.c.Programs;
import com.altabex.epic.epicprogramming.c.TutList;
import com.altabex.epic.epicprogramming.c.Tutorial;
import com.altabex.epic.epicprogramming.cpp.CppProgList;
import com.altabex.epic.epicprogramming.cpp.CppPrograms;
import com.altabex.epic.epicprogramming.cpp.CppTutList;
import com.altabex.epic.epicprogramming.cpp.CppTutorial;
import com.altabex.epic.epicprogramming.html.HtmlTutList;
import com.altabex.epic.epicprogramming.html.HtmlTutorials;
import com.altabex.epic.epicprogramming.java.JavaProgList;
import com.altabex.epic.epicprogramming.java.JavaPrograms;
import com.altabex.epic.epicprogramming.java.JavaTutList;
import com.altabex.epic.epicprogramming.java.JavaTutorial;
import com.altabex.epic.epicprogramming.python.PythonTutList;
import com.altabex.epic.epicprogramming.python.PythonTutorial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LanguageScreensTest {

    /** Home > a language tile > Programs or Tutorials. */
    private static <T extends Activity> T choose(int tile, int choice, Class<T> list) throws Exception {
        // The tile tap starts ProgTut and the button tap starts the list, so each step takes the
        // next started activity in turn.
        launch().findViewById(tile).performClick();
        next(ProgTut.class).findViewById(choice).performClick();
        return next(list);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The page shows its title and body, and its share button sends the body's text. */
    private static void assertPage(Activity page, String title, String bodyPart) {
        assertEquals(title, text(page, R.id.title_tv));
        String body = text(page, R.id.desc_tv);
        // The body only has to contain the given part; the full body is used as the failure
        // message.
        assertTrue(body, body.contains(bodyPart));

        page.findViewById(R.id.fab_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text must end with a newline plus the full body, so anything may come before
        // the body.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + body));
    }

    /** The WebView loads an asset page that exists. */
    private static void assertWebPage(Activity page, String folder, String file) throws Exception {
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/" + folder + file, shadowOf(webView).getLastLoadedUrl());
        // Opening the asset throws if the file is missing, so this proves the page exists as well
        // as being requested.
        RuntimeEnvironment.getApplication().getAssets().open(folder + file).close();
    }

    private static String toolbarTitle(Activity list) {
        // The cast assumes every list screen is an AppCompatActivity with a support action bar.
        return ((AppCompatActivity) list).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void cProgramsListTitlesWithAnAdRowAfterEveryFourthAndOpenOne() throws Exception {
        ProgList list = choose(R.id.img_cprog, R.id.btn_programs, ProgList.class);
        assertEquals("C Programs", toolbarTitle(list));
        RecyclerView rows = list.findViewById(R.id.listView);
        // The empty entry at index 4 is the banner row, which has no title text, so every row
        // after it is shifted by one.
        assertEquals(Arrays.asList("[Hello World]", "[Add Two Numbers]", "[Swap Two Numbers]", "[Even or Odd]", "[]",
                "[Factorial]", "[Fibonacci Series]"), rowTexts(rows));

        // Position 5 is the fifth title, Factorial, because the banner took position 4.
        tapRow(rows, 5);
        Programs page = next(Programs.class);
        assertPage(page, "Factorial", "for (int i = 2; i <= 5; i++) f *= i;");
        // The program page must also show a non-null drawable in its output image.
        assertNotNull(((ImageView) page.findViewById(R.id.outputimg)).getDrawable());
    }

    @Test
    public void cTutorialOpensItsSubtopic() throws Exception {
        TutList list = choose(R.id.img_cprog, R.id.btn_tutorials, TutList.class);
        assertEquals("C Tutorials", toolbarTitle(list));
        tapChild(list.findViewById(R.id.lvExp), 3, 1);
        // Group 3, child 1 is the subtopic numbered 4.2, because the page numbers count from one.
        assertPage(next(Tutorial.class), "4.2 Chracter IO - getchar & putchar", "getchar() reads one character");
    }

    @Test
    public void cppProgramShowsItsPageAndOutput() throws Exception {
        CppProgList list = choose(R.id.img_cplusprog, R.id.btn_programs, CppProgList.class);
        // Position 1 in the C++ list is the second program, Sum of Two Numbers.
        tapRow(list.findViewById(R.id.listView), 1);
        CppPrograms page = next(CppPrograms.class);
        assertPage(page, "Sum of Two Numbers", "std::cout << \"Sum = \" << a + b");
        assertNotNull(((ImageView) page.findViewById(R.id.outputimg)).getDrawable());
    }

    @Test
    public void cppTutorialOpensItsSubtopic() throws Exception {
        CppTutList list = choose(R.id.img_cplusprog, R.id.btn_tutorials, CppTutList.class);
        // Group 4, child 0 is subtopic 5.1.
        tapChild(list.findViewById(R.id.lvExp), 4, 0);
        assertPage(next(CppTutorial.class), "5.1 cout (output stream)", "std::cout writes to standard output");
    }

    @Test
    public void javaProgramsComeFromTheDatabaseOnAFreshInstall() throws Exception {
        JavaProgList list = choose(R.id.img_javaprog, R.id.btn_programs, JavaProgList.class);
        RecyclerView rows = list.findViewById(R.id.listView);
        // The Java list is filled from a database in the background, so the test waits until the
        // adapter is set before reading rows.
        waitFor("the program list", () -> rows.getAdapter() != null);
        assertEquals(Arrays.asList("[Hello World]", "[Add Two Numbers]", "[Factorial]", "[Reverse a String]", "[]",
                "[Largest in Array]", "[Even or Odd]"), rowTexts(rows));

        // Position 3 is Reverse a String, which comes before the banner at position 4.
        tapRow(rows, 3);
        JavaPrograms page = next(JavaPrograms.class);
        // The page also loads in the background; a non-empty title marks it as done.
        waitFor("the program", () -> text(page, R.id.title_tv).length() > 0);
        assertPage(page, "Reverse a String", "new StringBuilder(\"hello\").reverse()");
        assertEquals("olleh", text(page, R.id.output_tv));
        // The output text and its card show once the program is loaded.
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_op).getVisibility());
    }

    @Test
    public void javaTutorialIsTheRowWhoseNameStartsWithTheSubtopic() throws Exception {
        JavaTutList list = choose(R.id.img_javaprog, R.id.btn_tutorials, JavaTutList.class);
        // Group 5, child 0 maps to the stored tutorial whose name begins with 6.1.
        tapChild(list.findViewById(R.id.lvExp), 5, 0);
        JavaTutorial page = next(JavaTutorial.class);
        waitFor("the tutorial", () -> text(page, R.id.title_tv).length() > 0);
        assertPage(page, "6.1 Classes basics", "A class is a blueprint");
    }

    @Test
    public void htmlTutorialLoadsItsAssetPage() throws Exception {
        launch().findViewById(R.id.img_htmlprog).performClick();
        HtmlTutList list = next(HtmlTutList.class);
        assertEquals("HTML Tutorials", toolbarTitle(list));
        // Group 6, child 1 is the tables topic, whose file name is the topic with its spaces
        // removed.
        tapChild(list.findViewById(R.id.lvExp), 6, 1);
        assertWebPage(next(HtmlTutorials.class), "html/", "HTMLTables.html");
    }

    @Test
    public void pythonTutorialLoadsItsAssetPage() throws Exception {
        launch().findViewById(R.id.img_pythonprog).performClick();
        PythonTutList list = next(PythonTutList.class);
        tapChild(list.findViewById(R.id.lvExp), 1, 0);
        // Python pages are under python/tutorials/ rather than html/.
        assertWebPage(next(PythonTutorial.class), "python/tutorials/", "HelloWorld.html");
    }

    @Test
    public void androidTutorialLoadsItsAssetPage() throws Exception {
        launch().findViewById(R.id.img_androidprog).performClick();
        AndroidTutList list = next(AndroidTutList.class);
        assertEquals("Android Tutorials", toolbarTitle(list));
        ExpandableListView topics = list.findViewById(R.id.lvExp);
        // AndroidTutList defines four groups, and group 1, child 1 is Android Intents, so
        // HtmlTutorials loads html/AndroidIntents.html.
        assertEquals(4, topics.getExpandableListAdapter().getGroupCount());
        tapChild(topics, 1, 1);
        assertWebPage(next(HtmlTutorials.class), "html/", "AndroidIntents.html");
    }
}
