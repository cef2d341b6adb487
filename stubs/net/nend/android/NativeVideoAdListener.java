// Stand-in for the nend SDK's public native video ad listener (net.nend.android.NativeVideoAdListener).
package net.nend.android;

public interface NativeVideoAdListener {
    void onImpression(NendAdNativeVideo ad);

    void onClick(NendAdNativeVideo ad);

    void onActivated(NendAdNativeVideo ad);
}
