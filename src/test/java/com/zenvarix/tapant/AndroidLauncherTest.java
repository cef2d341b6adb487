/*
 * Robolectric tests of AndroidLauncher, the activity whose application listener is MainGame, run
 * with a graphics shadow and the libGDX Android backend instrumented. Each test starts a fresh
 * launcher and works on the arrays it shares with the game: callbacks the game invokes (slot 1
 * consent form, 2 language picker, 3 rewarded ad, 4 remove-ads reward) and flags the launcher sets
 * (0 reward given, 1 rewarded ad loaded). Static consent fields, written before start, decide the
 * npa extra of the ad request.
 */
package com.zenvarix.tapant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    @Before
    public void resetConsent() {
        // Static consent fields outlive a test, so each test starts from unknown status, no update
        // error and a form that answers non-personalized; tests that need another state set it
        // before start().
        ConsentInformation.status = ConsentStatus.UNKNOWN;
        ConsentInformation.updateError = null;
        ConsentForm.choice = ConsentStatus.NON_PERSONALIZED;
    }

    private static AndroidLauncher start(Intent intent) {
        return Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();
    }

    private static AndroidLauncher start() {
        return start(null);
    }

    private static MainGame game(AndroidLauncher launcher) {
        return (MainGame) launcher.getApplicationListener();
    }

    private static String npa(AndroidLauncher launcher) {
        // Reads the npa extra that the ad request passes to the AdMob adapter: "1" requests
        // non-personalized ads, and null means the request carries no such restriction.
        return launcher.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsGameInPickedLanguage() {
        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ((ListView) picker.findViewById(R.id.myListView)).performItemClick(null, 12, 12);
        // Item 12 of the picker's list was clicked above; the intent the picker started carries
        // the choice, and the asserts tie that item to zh and TW.
        AndroidLauncher launcher = start(shadowOf(picker).getNextStartedActivity());
        assertEquals("zh", game(launcher).langCode);
        assertEquals("TW", game(launcher).countryCode);
        // Under the default locale no consent callback is registered, unlike the de-rDE tests,
        // where slot 1 is set.
        assertNull(launcher.callbacks[1]);
    }

    @Test
    public void interstitialShowsBetweenScreensAndReloads() {
        AndroidLauncher launcher = start();
        assertTrue(launcher.interstitialAd.isLoaded());
        game(launcher).runCallback();
        assertFalse(launcher.interstitialAd.isLoaded());
        idle();
        assertTrue(launcher.interstitialAd.isLoaded());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentFormFromSettingsStoresTheChoice() {
        ConsentInformation.status = ConsentStatus.PERSONALIZED;
        AndroidLauncher launcher = start();
        // Status was PERSONALIZED when the launcher built its request, so npa stays null; the form
        // then answers with the non-personalized choice from resetConsent, which becomes the
        // stored status.
        launcher.callbacks[1].invoke();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.status);
        assertNull(npa(launcher));
    }

    @Test
    public void languageCallbackOpensPicker() {
        AndroidLauncher launcher = start();
        launcher.callbacks[2].invoke();
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardedAdRaisesRewardAndReloads() {
        AndroidLauncher launcher = start();
        // Flag 1 reports a loaded rewarded ad; showing it through callback 3 raises flag 0 and
        // clears flag 1 until the looper runs the reload.
        assertTrue(launcher.flags[1]);
        launcher.callbacks[3].invoke();
        assertTrue(launcher.flags[0]);
        assertFalse(launcher.flags[1]);
        idle();
        assertTrue(launcher.flags[1]);
    }

    @Test
    public void removeAdsRewardSkipsInterstitialsForThePeriod() throws Exception {
        AndroidLauncher launcher = start();
        // Callback 4 writes the current Date to save.dat; the read below expects it to be less
        // than 60000 ms old, and runCallback then leaves the interstitial loaded.
        launcher.callbacks[4].invoke();
        try (ObjectInputStream in = new ObjectInputStream(launcher.openFileInput("save.dat"))) {
            assertTrue(System.currentTimeMillis() - ((Date) in.readObject()).getTime() < 60000);
        }
        game(launcher).runCallback();
        assertTrue(launcher.interstitialAd.isLoaded());
        try (ObjectOutputStream out = new ObjectOutputStream(launcher.openFileOutput("save.dat", Context.MODE_PRIVATE))) {
            // Rewriting the stored Date to REMOVE_ADS_PERIOD plus one second in the past ends the
            // period, so the next runCallback shows the interstitial again.
            out.writeObject(new Date(System.currentTimeMillis() - AndroidLauncher.REMOVE_ADS_PERIOD - 1000));
        }
        game(launcher).runCallback();
        assertFalse(launcher.interstitialAd.isLoaded());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentStatusPicksPersonalizedOrNonPersonalizedAds() {
        // Trace of the npa extra: a stored PERSONALIZED status gives null, NON_PERSONALIZED gives
        // "1", and with UNKNOWN the form's answer decides; with an update error set, the request
        // still ends at "1".
        ConsentInformation.status = ConsentStatus.PERSONALIZED;
        assertNull(npa(start()));
        ConsentInformation.status = ConsentStatus.NON_PERSONALIZED;
        assertEquals("1", npa(start()));
        ConsentInformation.status = ConsentStatus.UNKNOWN;
        ConsentForm.choice = ConsentStatus.PERSONALIZED;
        assertNull(npa(start()));
        ConsentInformation.status = ConsentStatus.UNKNOWN;
        ConsentForm.choice = ConsentStatus.NON_PERSONALIZED;
        assertEquals("1", npa(start()));
        ConsentInformation.updateError = "offline";
        assertEquals("1", npa(start()));
    }

    @Test
    public void backAsksBeforeLeaving() {
        AndroidLauncher launcher = start();
        // Back opens a confirmation dialog: its negative button closes it and keeps the launcher
        // running, and after a second back press its positive button finishes the activity.
        launcher.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(launcher.isFinishing());
        launcher.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(launcher.isFinishing());
    }
}
