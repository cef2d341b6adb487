// Stand-in for the nend SDK's completion callback
// (net.nend.android.ad.nativevideo.listener.CompleteListener).
package net.nend.android.ad.nativevideo.listener;

public interface CompleteListener {
    void onComplete();
}
