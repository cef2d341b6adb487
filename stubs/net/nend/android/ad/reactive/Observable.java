// Stand-in for the nend SDK's reactive stream (net.nend.android.ad.reactive.Observable): an
// already finished stream that holds its one value or the error it failed with.
package net.nend.android.ad.reactive;

public final class Observable<T> {
    final T value;
    final Throwable error;

    Observable(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    /** The emitted value; throws the error the stream failed with. */
    public T get() throws Exception {
        if (error instanceof Exception) {
            throw (Exception) error;
        } else if (error != null) {
            throw new Exception(error);
        }
        return value;
    }
}
