/*
 * Takes a presenter like the other click handlers but keeps no reference to it.
 */
package net.nend.android.nativevideo;

import android.view.View;

/**
 * Click listener that ignores clicks.
 */
class NoOpClickListener implements View.OnClickListener {

    NoOpClickListener(NativeVideoPresenter presenter) {
    }

    @Override
    public void onClick(View v) {

    }

}
