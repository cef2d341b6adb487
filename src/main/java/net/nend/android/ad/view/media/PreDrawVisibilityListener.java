/*
 * Waits for the web view to become shown. Before each draw it checks isShown, reveals the view
 * once visible and unregisters itself while the observer is alive, so reveal normally runs once.
 */
package net.nend.android.ad.view.media;

import android.view.ViewTreeObserver;

class PreDrawVisibilityListener implements ViewTreeObserver.OnPreDrawListener {
    final AdWebView view;

    PreDrawVisibilityListener(AdWebView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (view.isShown()) {
            view.reveal();
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
        }
        // Returning true lets every pending draw proceed.
        return true;
    }
}
