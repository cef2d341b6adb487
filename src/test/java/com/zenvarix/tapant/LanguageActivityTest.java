/*
 * Drives the language picker under Robolectric, checking three things: a picked list row is stored
 * as a language code, the start button hands over to AndroidLauncher, and the back key only leaves
 * once the dialog's positive button is pressed.
 */
package com.zenvarix.tapant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private static LanguageActivity start() {
        // setup() takes the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(LanguageActivity.class).setup().get();
    }

    private static void assertLauncherStarted(LanguageActivity activity) {
        // The intent the activity started must name AndroidLauncher, and the picker must be
        // finishing itself.
        assertEquals(AndroidLauncher.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingLanguageStoresItsCodeAndStartsLauncher() {
        LanguageActivity activity = start();
        ListView list = activity.findViewById(R.id.myListView);
        // Row 6 is expected to map to the code "ko".
        list.performItemClick(null, 6, 6);
        assertEquals("ko", LocaleUtil.loadLanguage(activity)[0]);
        assertLauncherStarted(activity);
        // A fresh picker reads the stored choice back and shows the label for Korean in its
        // current-language view.
        TextView current = start().findViewById(R.id.crrent);
        assertEquals(activity.getString(R.string.language_ko), current.getText().toString());
    }

    @Test
    public void startButtonStartsLauncher() {
        LanguageActivity activity = start();
        activity.findViewById(R.id.button).performClick();
        assertLauncherStarted(activity);
    }

    @Test
    public void backAsksBeforeLeaving() {
        LanguageActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the messages queued on the main looper, so the dialog's dismissal and any finish()
        // have taken effect before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
