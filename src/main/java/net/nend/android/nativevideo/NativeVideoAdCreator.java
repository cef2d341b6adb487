/*
 * Parcelable.Creator for NendAdNativeVideo: unparceled instances are always NativeVideoAd, and
 * newArray gives an array of the requested size whose slots start null.
 */
package net.nend.android.nativevideo;

import android.os.Parcel;
import android.os.Parcelable;

import net.nend.android.NendAdNativeVideo;

/**
 * Rebuilds a NativeVideoAd from the parcel that writeToParcel wrote.
 */
class NativeVideoAdCreator implements Parcelable.Creator<NendAdNativeVideo> {

    @Override
    public NendAdNativeVideo createFromParcel(Parcel source) {
        return new NativeVideoAd(source);
    }

    @Override
    public NendAdNativeVideo[] newArray(int size) {
        return new NendAdNativeVideo[size];
    }
}
