// Stand-in for the nend SDK's public native ad type (net.nend.android.NendAdNative): a type only.
package net.nend.android;

public interface NendAdNative {
}
