/*
 * Lets the user pick a display language from a fixed list and then starts AndroidLauncher.
 * onCreate reads the saved code from the private file "lan" and builds matching lists of labels
 * and codes. It shows the label for the saved code and wires the list so that a tap writes the
 * chosen code back to "lan" and calls startLauncher. It also builds an exit dialog holding a
 * medium-rectangle ad, and the back key shows that dialog instead of leaving.
 */
package com.zenvarix.tapant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class LanguageActivity extends Activity {

    /**
     * Codes written to and read from "lan". They are kept index-aligned with the labels built in
     * onCreate, so a list position maps straight to its code.
     */
    ArrayList<Integer> languageCodes;
    /**
     * Built at the end of onCreate; onBackPressed shows it.
     */
    protected AlertDialog dialog;


    /**
     * Handles a tap on a language row: it shows the row's label in the current-language view,
     * saves the row's code and moves on to the launcher.
     */
    class LanguageSelectListener implements AdapterView.OnItemClickListener {
        private final TextView currentView;

        LanguageSelectListener(TextView textView) {
            currentView = textView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String item = (String) parent.getItemAtPosition(position);
            currentView.setText(item);

            // The code is written with writeInt so that onCreate can read it back with readInt.
            // MODE_PRIVATE replaces whatever the file held before.
            try {
                FileOutputStream fileOutputStream = parent.getContext().openFileOutput("lan", Context.MODE_PRIVATE);
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeInt(languageCodes.get(position));
                objectOutputStream.close();
                fileOutputStream.close();
            } catch (IOException ex) {
                // A failed write is caught here and not reported, so startLauncher below still
                // runs.
                ex.toString();
            }

            startLauncher();
        }
    }

    /**
     * finish() takes this screen off the back stack, so Back in the launcher does not return to
     * the language list.
     */
    void startLauncher() {
        Intent intent = new Intent(this, AndroidLauncher.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back does not close the activity here; it opens the exit dialog. That dialog is not
        // cancelable, so only its two buttons dismiss it.
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Stays 0 when "lan" is missing or unreadable. That matches the first entry's code, so a
        // first run shows the auto label.
        int language = 0;
        super.onCreate(savedInstanceState);
        String unitId = getString(R.string.ad_unit_id_message);

        Bundle extras = new Bundle();
        // The extras bundle is sent to AdMobAdapter with the ad request below; the "npa" entry is
        // added only when LocaleUtil reports an EU country.
        if (LocaleUtil.isEuCountry(this)) extras.putString("npa", "1");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_language);

        final TextView currentView = findViewById(R.id.crrent);
        final ListView listview = findViewById(R.id.myListView);

        Button startButton = findViewById(R.id.button);
        startButton.setOnClickListener(new LanguageClickListener(this));

        // try-with-resources closes both streams even when opening or readInt fails.
        try (FileInputStream fileInputStream = openFileInput("lan");
             ObjectInputStream ois = new ObjectInputStream(fileInputStream)) {
            language = ois.readInt();

        } catch (IOException e) {
            e.getMessage();
        }

        // items and languageCodes are filled in lockstep, so index i of one belongs to index i of
        // the other. The codes skip some numbers, so a list position cannot be used as the code
        // itself.
        ArrayList<String> items = new ArrayList<>();
        languageCodes = new ArrayList<>();
        int code;
        int num;
        code = 0;
        items.add(getString(R.string.language_auto));
        languageCodes.add(code);
        code = 1;
        items.add(getString(R.string.language_de));
        languageCodes.add(code);
        code = 2;
        items.add(getString(R.string.language_en));
        languageCodes.add(code);
        code = 3;
        items.add(getString(R.string.language_es));
        languageCodes.add(code);
        code = 4;
        items.add(getString(R.string.language_fr));
        languageCodes.add(code);
        code = 8;
        items.add(getString(R.string.language_jp));
        languageCodes.add(code);
        code = 9;
        items.add(getString(R.string.language_ko));
        languageCodes.add(code);
        code = 10;
        items.add(getString(R.string.language_pt));
        languageCodes.add(code);
        code = 11;
        items.add(getString(R.string.language_ru));
        languageCodes.add(code);
        code = 13;
        items.add(getString(R.string.language_tr));
        languageCodes.add(code);
        code = 14;
        items.add(getString(R.string.language_vi));
        languageCodes.add(code);
        code = 15;
        items.add(getString(R.string.language_zh));
        languageCodes.add(code);
        code = 16;
        items.add(getString(R.string.language_zh_tw));
        languageCodes.add(code);

        // Linear search for the saved code. A saved 8 stops the loop at index 5 and shows the
        // language_jp label. A code that is not in the list leaves the view's text as the layout
        // set it.
        num = languageCodes.size();
        for (int i = 0; i < num; i++) {
            if (language == languageCodes.get(i)) {
                currentView.setText(items.get(i));
                break;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, items);
        listview.setAdapter(adapter);
        // The listener gets the same view that was just filled, so a tap overwrites the label
        // shown above.
        listview.setOnItemClickListener(new LanguageSelectListener(currentView));


        // Content for the exit dialog: a caption, and below it an ad centred with a 30-pixel
        // bottom margin.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView labelText = new TextView(this);
        labelText.setText(getString(R.string.advertise));
        layout.addView(labelText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(unitId);
        // The request carries the extras bundle built at the top of onCreate.
        AdRequest adRequest =
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 30);
        layout.addView(adView, params);

        // setCancelable(false) stops Back or an outside tap from closing the dialog. Both button
        // listeners receive this activity.
        dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.alert_dialog_two_buttons_title)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_dialog_ok, new LanguageExitListener(this))
                .setNegativeButton(R.string.alert_dialog_cancel, new LanguageDialogNeutralListener(this))
                .create();
    }

}
