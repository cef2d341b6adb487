/*
 * onCreate fills the callback slots, starts MainGame with them and the flags array, then starts
 * the ad SDK and either requests a consent update or loads personalized ads. loadAds stores one
 * AdRequest that createRewardedAd reuses, so every rewarded ad keeps the same personalization
 * choice. AdShowCallback writes the flags and calls reloadRewardedAdIfUsed, and showInterstitial
 * checks save.dat before it shows anything.
 */
package com.zenvarix.tapant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.ObjectInputStream;
import java.util.Date;

import hotchemi.android.rate.AppRate;

/**
 * The game activity. It starts MainGame in the language stored by LanguageActivity and serves the
 * game's callbacks, each on the UI thread: [0] interstitial, [1] consent form (only where consent
 * applies), [2] language picker, [3] rewarded ad, [4] remove-ads reward, [5] time reward.
 */
public class AndroidLauncher extends AndroidApplication {
    /** The remove-ads reward skips interstitials for one day (remove_ad_desc with "1"). */
    static final long REMOVE_ADS_PERIOD = 24L * 60 * 60 * 1000;

    // One array, handed to the game as callbackFlags: [0] reward earned, [1] rewarded ad loaded.
    final boolean[] flags = new boolean[2];
    /**
     * adLoaded names the same array as flags, not a copy, so a write through either name is the
     * same write.
     */
    final boolean[] adLoaded = flags;
    final Callback[] callbacks = new Callback[6];
    /**
     * Null until loadAds runs; every rewarded ad created afterwards reuses it.
     */
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    RewardedAd rewardedAd;
    ConsentForm consentForm;

    /**
     * Posts an AdReloadRunnable to the UI thread; both loadAds and reloadRewardedAdIfUsed load the
     * rewarded ad through this path.
     */
    static class ReloadTask implements Callback {
        final AndroidLauncher launcher;

        ReloadTask(AndroidLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void invoke() {
            launcher.runOnUiThread(new AdReloadRunnable(this));
        }
    }

    /**
     * Callback [5]; runs TimeRewardTask on the UI thread.
     */
    static class TimeRewardListener implements Callback {
        final AndroidLauncher launcher;

        TimeRewardListener(AndroidLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void invoke() {
            launcher.runOnUiThread(new TimeRewardTask(this));
        }
    }

    /**
     * Callback [4]; runs SaveTimestampTask on the UI thread.
     */
    static class SaveListener implements Callback {
        final AndroidLauncher launcher;

        SaveListener(AndroidLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void invoke() {
            launcher.runOnUiThread(new SaveTimestampTask(this));
        }
    }

    /**
     * Callback [3]; runs ShowRewardedAdTask on the UI thread.
     */
    static class ShowRewardedAdListener implements Callback {
        final AndroidLauncher launcher;

        ShowRewardedAdListener(AndroidLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void invoke() {
            launcher.runOnUiThread(new ShowRewardedAdTask(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Elements [0] and [1] become MainGame's language and country.
        String[] language = LocaleUtil.loadLanguage(this);
        boolean consentApplies = LocaleUtil.isEuCountry(this);
        // Every slot goes through runOnUiThread, because Android dialogs, activities and ads must
        // be driven from the UI thread.
        callbacks[0] = () -> runOnUiThread(this::showInterstitial);
        // The form is built and loaded only when the game invokes this slot, with
        // ConsentFormAdapter as its listener.
        if (consentApplies) callbacks[1] = () -> runOnUiThread(() -> {
            consentForm = new ConsentForm.Builder(this).withListener(new ConsentFormAdapter(this)).build();
            consentForm.load();
        });
        callbacks[2] = () -> runOnUiThread(() -> startActivity(new Intent(this, LanguageActivity.class)));
        callbacks[3] = new ShowRewardedAdListener(this);
        callbacks[4] = new SaveListener(this);
        callbacks[5] = new TimeRewardListener(this);
        initialize(new MainGame(language[0], language[1], callbacks, flags), new AndroidApplicationConfiguration());

        MobileAds.initialize(this, new AdInitListener(this));
        // Inside the consent region this method loads no ads itself; the consent answer goes to
        // ConsentUpdateHandler instead.
        if (consentApplies) {
            ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                    new String[]{getString(R.string.publisher_id)}, new ConsentUpdateHandler(this));
        } else {
            loadPersonalizedAds();
        }
        // AppRate decides whether the rating dialog appears; RateDialogListener receives its
        // button clicks.
        AppRate.with(this).setOnClickButtonListener(new RateDialogListener(this)).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    public void onBackPressed() {
        // The back key never exits directly; the answer to this confirm dialog decides.
        new AlertDialog.Builder(this)
                .setMessage(R.string.alert_dialog_two_buttons_title)
                .setPositiveButton(R.string.alert_dialog_ok, new ExitDialogConfirmListener(this))
                .setNegativeButton(R.string.alert_dialog_cancel, new ExitDialogCancelListener(this))
                .show();
    }

    /**
     * Uses ConsentFormCallback as its listener, whereas callback [1] builds its form with
     * ConsentFormAdapter.
     */
    static ConsentForm createConsentForm(AndroidLauncher launcher, Context context) {
        return new ConsentForm.Builder(context).withListener(new ConsentFormCallback(launcher)).build();
    }

    void loadPersonalizedAds() {
        loadAds(true);
    }

    /** Loads the interstitial and the rewarded ad, with "npa"="1" unless personalized. */
    void loadAds(boolean personalized) {
        Bundle extras = new Bundle();
        if (!personalized) extras.putString("npa", "1");
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_interstitial));
        interstitialAd.setAdListener(new AdLoadListener(this, adRequest));
        interstitialAd.loadAd(adRequest);
        // Loads the first rewarded ad through the same UI-thread path.
        new ReloadTask(this).invoke();
    }

    RewardedAd createRewardedAd(Context context) {
        return new RewardedAd(context, getString(R.string.ad_unit_id_reward), adRequest, new AdLoadCallback(this));
    }

    /** Shows the rewarded ad (callback [3]); AdShowCallback takes its events. */
    void showRewardedAd() {
        // If no ad exists yet or it is still loading, the call does nothing and the tap is
        // dropped.
        if (rewardedAd != null && rewardedAd.isLoaded()) rewardedAd.show(this, new AdShowCallback(this));
    }

    /** Once the rewarded ad is used (flags[1] cleared), a new one is loaded. */
    void reloadRewardedAdIfUsed() {
        // While flags[1] is true the loaded ad is kept and nothing new is requested.
        if (!flags[1]) new ReloadTask(this).invoke();
    }

    private void showInterstitial() {
        // All three conditions must hold; if any fails, the interstitial is skipped without
        // notice.
        if (interstitialAd != null && interstitialAd.isLoaded() && !adsRemoved()) interstitialAd.show();
    }

    /** True within REMOVE_ADS_PERIOD of the time that SaveTimestampTask wrote to save.dat. */
    private boolean adsRemoved() {
        // The file must begin with a serialized Date; a missing file, a different type or any read
        // error is caught and yields false.
        try (ObjectInputStream in = new ObjectInputStream(openFileInput("save.dat"))) {
            // Example: a stored Date of noon keeps interstitials off until noon the next day, when
            // currentTimeMillis reaches that time plus 86,400,000 ms.
            return System.currentTimeMillis() < ((Date) in.readObject()).getTime() + REMOVE_ADS_PERIOD;
        } catch (Exception e) {
            return false;
        }
    }
}
