package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner AdView: a grey box of the ad's size with the word "Ad"
 * in place of a served banner. Nothing goes to a network.
 */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setWidth((int) (size.width * density));
        setHeight((int) (size.height * density));
    }

    /** The unit id would pick the served ad; the placeholder needs none. */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Notifies no listener, unlike the real loadAd, which reports whether the ad loaded.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
