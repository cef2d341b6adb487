/*
 * WebView client that reports any received load error to AdWebView.onError, whatever the error
 * code or url.
 */
package net.nend.android.ad.view.media;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewErrorClient extends WebViewClient {
    final AdWebView view;

    WebViewErrorClient(AdWebView view) {
        this.view = view;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        view.onError();
    }
}
