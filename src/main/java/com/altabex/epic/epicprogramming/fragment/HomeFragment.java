/*
 * Shows the home screen of course images and routes each tap to the matching tutorial screen. One
 * onClick serves all seven views. It picks the target activity from the view id, tags the intent
 * with a From value taken from AdConfig, and starts it. The training banner instead opens a web
 * page.
 */
package com.altabex.epic.epicprogramming.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.altabex.epic.epicprogramming.ProgTut;
import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.android.AndroidTutList;
import com.altabex.epic.epicprogramming.html.HtmlTutList;
import com.altabex.epic.epicprogramming.python.PythonTutList;
import com.altabex.epic.epicprogramming.utils.AdConfig;

public class HomeFragment extends androidx.fragment.app.Fragment implements View.OnClickListener{

    View rootView;

    ImageView cProgImage, cPlusPlusImage, javaImage, htmlImage, pythonImage, androidImage;

    RelativeLayout onlineTrainingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // initialize images
        cProgImage = rootView.findViewById(R.id.img_cprog);
        cPlusPlusImage = rootView.findViewById(R.id.img_cplusprog);
        javaImage = rootView.findViewById(R.id.img_javaprog);
        htmlImage = rootView.findViewById(R.id.img_htmlprog);
        pythonImage = rootView.findViewById(R.id.img_pythonprog);
        androidImage = rootView.findViewById(R.id.img_androidprog);

        onlineTrainingLayout = rootView.findViewById(R.id.rel_ad_online_training);

        // All seven listeners point here, so adding an image also means adding a case in onClick.
        cProgImage.setOnClickListener(this);
        cPlusPlusImage.setOnClickListener(this);
        javaImage.setOnClickListener(this);
        htmlImage.setOnClickListener(this);
        pythonImage.setOnClickListener(this);
        androidImage.setOnClickListener(this);

        onlineTrainingLayout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.img_cprog:
                // C, C++ and Java all open ProgTut and differ only in the From extra they carry.
                intent = new Intent(getContext(), ProgTut.class);
                intent.putExtra("From", AdConfig.FROM_C);
                break;

            case R.id.img_cplusprog:
                intent = new Intent(getContext(), ProgTut.class);
                intent.putExtra("From", AdConfig.FROM_CPP);
                break;

            case R.id.img_javaprog:
                intent = new Intent(getContext(), ProgTut.class);
                intent.putExtra("From", AdConfig.FROM_JAVA);
                break;

            case R.id.img_htmlprog:
                // HTML, Python and Android each open their own list screen but still receive a
                // From extra.
                intent = new Intent(getContext(), HtmlTutList.class);
                intent.putExtra("From", AdConfig.FROM_HTML);
                break;

            case R.id.img_pythonprog:
                intent = new Intent(getContext(), PythonTutList.class);
                intent.putExtra("From", AdConfig.FROM_PYTHON);
                break;

            case R.id.img_androidprog:
                intent = new Intent(getContext(), AndroidTutList.class);
                intent.putExtra("From", AdConfig.FROM_ANDROID);
                break;

            case R.id.rel_ad_online_training:
                // This case sets no From extra; the data URI is the only input, handled by
                // whichever app opens web links.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.training.example/clientwork/Programming/Form"));
                break;

            // The early return keeps intent definitely assigned for the startActivity below, which
            // Java requires, and ignores clicks from any other view.
            default:
                return;
        }
        // Reached only through the seven cases above, each of which builds a fresh intent.
        startActivity(intent);
    }
}
