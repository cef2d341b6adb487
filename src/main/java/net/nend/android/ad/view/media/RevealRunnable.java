/*
 * Runnable wrapper: running it calls reveal on the AdWebView given at construction.
 */
package net.nend.android.ad.view.media;

class RevealRunnable implements Runnable {
    final AdWebView view;

    RevealRunnable(AdWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Only reveals the web view; nothing is cancelled here.
        view.reveal();
    }
}
