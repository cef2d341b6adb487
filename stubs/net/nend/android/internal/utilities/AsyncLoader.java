// Stand-in for the nend SDK's background loader (net.nend.android.internal.utilities.AsyncLoader).
// Nothing goes to a network: a request reads only local (file:) URLs and fails for any other.
// Each load runs at once on the calling thread and hands its result to the listener before it
// returns.
package net.nend.android.internal.utilities;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class AsyncLoader {
    private static final AsyncLoader INSTANCE = new AsyncLoader();

    public static AsyncLoader getInstance() {
        return INSTANCE;
    }

    public <T> Future<T> load(Callable<T> task, LoadListener<T> listener) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        T result = null;
        Exception error = null;
        try {
            result = future.get();
        } catch (ExecutionException e) {
            error = e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        } catch (InterruptedException e) {
            error = e;
        }
        listener.onResult(result, error);
        return future;
    }

    public interface Loadable<T> {
        String getRequestUrl();

        T decode(byte[] response);
    }

    public interface LoadListener<T> {
        void onResult(T result, Exception exception);
    }

    /** Fetches the loadable's URL and decodes the bytes. */
    public static class LoadRequest<T> implements Callable<T> {
        private final Loadable<T> loadable;

        public LoadRequest(Loadable<T> loadable) {
            this.loadable = loadable;
        }

        @Override
        public T call() throws IOException {
            URL url = new URL(loadable.getRequestUrl());
            if (!"file".equals(url.getProtocol())) {
                throw new IOException("No network in this stand-in: " + url);
            }
            try (InputStream in = url.openStream()) {
                return loadable.decode(in.readAllBytes());
            }
        }
    }

    /** The SDK's preparation of an activated video, which needs its server: prepares nothing. */
    public static class LoadTask implements Callable<Void> {
        public LoadTask(Context context) {
        }

        @Override
        public Void call() {
            return null;
        }
    }
}
