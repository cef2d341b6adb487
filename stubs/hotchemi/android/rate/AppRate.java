package hotchemi.android.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Stand-in for the Android-Rate library's AppRate: it counts the monitored launches and, from the
 * tenth on, asks for a rating in a plain dialog until one of its buttons is pressed; the button is
 * handed to the listener. Nothing goes to a store.
 */
public final class AppRate {
    private static final int LAUNCH_TIMES = 10;
    private static AppRate singleton;

    private final SharedPreferences prefs;
    private OnClickButtonListener listener;

    private AppRate(Context context) {
        prefs = context.getSharedPreferences("app_rate", Context.MODE_PRIVATE);
    }

    public static AppRate with(Context context) {
        singleton = new AppRate(context);
        return singleton;
    }

    public AppRate setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public void monitor() {
        prefs.edit().putInt("launches", prefs.getInt("launches", 0) + 1).apply();
    }

    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        final AppRate rate = singleton;
        if (rate == null || rate.prefs.getBoolean("done", false)
                || rate.prefs.getInt("launches", 0) < LAUNCH_TIMES) return false;
        DialogInterface.OnClickListener click = (dialog, which) -> {
            rate.prefs.edit().putBoolean("done", true).apply();
            if (rate.listener != null) rate.listener.onClickButton(which);
        };
        new AlertDialog.Builder(activity).setMessage("Rate this app?")
                .setPositiveButton("Rate", click).setNegativeButton("No, thanks", click).show();
        return true;
    }
}
