// Stand-in for the nend SDK's reactive stream factories (net.nend.android.ad.reactive.Observables).
package net.nend.android.ad.reactive;

public final class Observables {
    private Observables() {
    }

    public static <T> Observable<T> just(T value) {
        return new Observable<>(value, null);
    }

    public static <T> Observable<T> error(Throwable error) {
        return new Observable<>(null, error);
    }

    /** Pairs the two values; fails with the first error if either stream failed. */
    public static <A, B> Observable<Pair<A, B>> zip(Observable<A> first, Observable<B> second) {
        Throwable error = first.error != null ? first.error : second.error;
        if (error != null) {
            return error(error);
        }
        return just(new Pair<>(first.value, second.value));
    }
}
