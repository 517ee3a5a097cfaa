/*
 * Provides the code editor page. The user picks a language in a spinner, types or pastes source,
 * and taps run to send it to a remote compile service. The spinner sets compileUrl and language,
 * which CompileTask reads on its background thread when it posts the code as a form. The response
 * body, or a retry message on I/O failure, is published on the default EventBus as a
 * CompileResultEvent for OutputFragment. onPostExecute then hides the progress bar and switches
 * the hosting Code activity to its Result page. Buttons insert braces, parentheses and tabs at the
 * cursor, and the options menu copies, pastes, clears or fills in a C sample.
 */
package com.altabex.epic.epicprogramming.tryit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.altabex.epic.epicprogramming.utils.MyEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

public class CodeEditorFragment extends Fragment {
    private MyEditText codeEditor;
    private ProgressBar progressBar;
    private ClipboardManager clipboardManager;

    /**
     * These defaults match spinner position 0 (C Program), so running without touching the spinner
     * sends lang=c to compile_new.php.
     */
    public String compileUrl = AdConfig.COMPILER_URL + "compile_new.php";
    public String language = "c";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one, container,
                false);
        final MaterialSpinner spinner = rootView.findViewById(R.id.spinner);

        spinner.setTextColor(Color.BLUE);
        spinner.setItems("C Program", "C++ Program", "C# Program", "Java Program", "Python Program",
                "Python 3.0 Program", "Php", "HTML", "Java Script");
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                switch (position){
                    case 0:
                        compileUrl = AdConfig.COMPILER_URL + "compile_new.php";
                        language = "c";
                        break;
                    case 1:
                        compileUrl = AdConfig.COMPILER_URL + "compile_new.php";
                        language = "cpp";
                        break;
                    case 2:
                        compileUrl = AdConfig.COMPILER_URL + "compile_new.php";
                        language = "csharp";
                        break;
                    case 3:
                        compileUrl = AdConfig.COMPILER_URL + "compile_new.php";
                        language = "java";
                        break;
                    case 4:
                        compileUrl = AdConfig.COMPILER_URL + "execute_new.php";
                        language = "python";
                        break;
                    case 5:
                        compileUrl = AdConfig.COMPILER_URL + "execute_new.php";
                        language = "python3";
                        break;
                    case 6:
                    case 7:
                    case 8:
                        compileUrl = AdConfig.COMPILER_URL + "execute_new.php";
                        language = "php";
                        break;
                }
            }
        });

        codeEditor = rootView.findViewById(R.id.editText1);
        progressBar = rootView.findViewById(R.id.progressBar1);
        // Hidden until a run starts. RunClickListener shows it and CompileTask.onPostExecute hides
        // it again.
        progressBar.setVisibility(View.GONE);

        Button leftArrow = rootView.findViewById(R.id.left_arraow);
        Button rightArrow = rootView.findViewById(R.id.right_arrow);
        Button bracketLeft = rootView.findViewById(R.id.bracket_left);
        Button bracketRight = rootView.findViewById(R.id.right_bracket);
        Button run = rootView.findViewById(R.id.run);
        Button tab = rootView.findViewById(R.id.tab);

        tab.setOnClickListener(new TabClickListener());
        leftArrow.setOnClickListener(new OpenBraceClickListener());
        rightArrow.setOnClickListener(new CloseBraceClickListener());
        bracketLeft.setOnClickListener(new OpenParenClickListener());
        bracketRight.setOnClickListener(new CloseParenClickListener());

        // Kept in a field so the copy and paste menu items can reach the clipboard later.
        clipboardManager = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        run.setOnClickListener(new RunClickListener());


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sql_tutorial, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Copy returns true to mark the item handled. The other branches fall through to the super
        // call at the end.
        if (itemId == R.id.copy) {
            ClipData clip = ClipData.newPlainText("WordKeeper",
                    this.codeEditor.getText());
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(getContext(), "Copied",
                    Toast.LENGTH_SHORT).show();
            return true;
        } else if (itemId == R.id.paste) {
            ClipData clip = clipboardManager.getPrimaryClip();
            // Paste replaces the whole editor text rather than inserting at the cursor. It does
            // nothing when the clipboard is empty or its first item has no text.
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                this.codeEditor.setText(clip
                        .getItemAt(0).getText().toString());
                Toast.makeText(getContext(), "Pasted",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.clear) {
            this.codeEditor.setText("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                itemId == R.id.sample) {
            // System.lineSeparator exists from API 19 (KitKat) onward, which is why the sample
            // item is gated on that version. On older devices, choosing it changes nothing here.
            codeEditor.setText("#include <stdio.h>" + System.lineSeparator() +
                    "\t\tint main() {" + System.lineSeparator() +
                    "\t\tprintf(\"Hello, World! \\n\");" + System.lineSeparator() +
                    "  return 0;" + System.lineSeparator() +
                    "}");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Carries the raw response text from CompileTask to OutputFragment.onEvent through EventBus.
     * The event class is the subscription key, so both sides must use this type.
     */
    public class CompileResultEvent {
        final String result;

        public CompileResultEvent(String result) {
            this.result = result;
        }
    }

    /**
     * The type parameters are the source String, an Integer progress and a Double result. The
     * result is always null; only the arrival of onPostExecute matters.
     */
    class CompileTask extends AsyncTask<String, Integer, Double> {

        @Override
        protected Double doInBackground(String... params) {
            // Runs on the background thread, so the network call does not block the UI. compileUrl
            // and language are read when the request is built, not when the task was created.
            postCode(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Double result) {
            // Runs on the UI thread after postCode returns. The host activity must be Code,
            // otherwise the cast throws ClassCastException.
            progressBar.setVisibility(View.GONE);
            ((Code) getActivity()).selectResultTab();
        }

        void postCode(String code) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(compileUrl);
            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // The form body has exactly two fields, code and lang. For example, choosing
                // "Python 3.0 Program" sends lang=python3 to execute_new.php.
                nameValuePairs.add(new BasicNameValuePair("code", code));
                nameValuePairs.add(new BasicNameValuePair("lang", language));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                String responseBody = EntityUtils.toString(entity);
                // Posted from this background thread, so a subscriber using the default thread
                // mode also receives it here. That is why OutputFragment moves its work onto the
                // UI thread.
                EventBus.getDefault()
                        .post(new CompileResultEvent(responseBody));
                System.out.println("HttpResponse :" + responseBody);
            } catch (IOException e) {
                // Any IOException, including a failed connection, becomes a plain retry message,
                // so the Result page still gets content.
                EventBus.getDefault().post(new CompileResultEvent("Please Try Again"));
            } finally {
                // Runs after both success and failure and releases the client's connections. A new
                // client is created for every run.
                httpclient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0]);
        }
    }


    class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Inserts three tab characters at the selection start. With a range selected, they go
            // before the range and replace nothing.
            codeEditor.getText().insert(codeEditor.getSelectionStart(), "\t\t\t");
        }
    }


    /**
     * This and the three listeners below differ only in the single character they insert at
     * getSelectionStart.
     */
    class OpenBraceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            codeEditor.getText().insert(codeEditor.getSelectionStart(), "{");
        }
    }

    class CloseBraceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            codeEditor.getText().insert(codeEditor.getSelectionStart(), "}");
        }
    }

    class OpenParenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            codeEditor.getText().insert(codeEditor.getSelectionStart(), "(");
        }
    }

    class CloseParenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            codeEditor.getText().insert(codeEditor.getSelectionStart(), ")");
        }
    }

    class RunClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Empty input only shows a toast. Whitespace-only text has a length of at least 1 and
            // is sent.
            if (codeEditor.getText().toString().length() < 1) {
                Toast.makeText(getActivity(), "please enter something",
                        Toast.LENGTH_LONG).show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // A fresh task is created per click, because an AsyncTask instance can be executed
                // only once.
                new CompileTask()
                        .execute(codeEditor.getText().toString());
            }
        }
    }
}
