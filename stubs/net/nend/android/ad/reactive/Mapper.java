// Stand-in for the nend SDK's reactive mapping step (net.nend.android.ad.reactive.Mapper).
package net.nend.android.ad.reactive;

public interface Mapper<T, R> {
    R apply(T value);
}
