// Stand-in for the nend SDK's reactive pair (net.nend.android.ad.reactive.Pair).
package net.nend.android.ad.reactive;

public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
