package net.nend.android.ad.view.media;

class CancelRunnable implements Runnable {
    final AdWebView view;

    CancelRunnable(AdWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Only reveals the web view; nothing is cancelled here.
        view.reveal();
    }
}
