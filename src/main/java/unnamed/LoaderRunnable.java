/*
 * Starts a load through the default font provider and passes the outcome on to a callback, acting
 * itself as the callback the font loader reports to. Every path ends in onSuccess or onError. Both
 * shut the executor down in a finally block, even if the outer callback throws, so the executor
 * serves one load only.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Kind 1: loads the emoji metadata for the context that the holder keeps (VariantHolder kind 12)
 * from the system's emoji font provider, on the loader's own executor, which is shut down once
 * the callback has been told.
 */
public final class LoaderRunnable implements Runnable, LoaderCallback {
    public final VariantHolder holder;
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final byte kind;

    public LoaderRunnable(VariantHolder holder, LoaderCallback callback, ThreadPoolExecutor executor, byte kind) {
        this.holder = holder;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // holder.value must be a Context. Any other value fails the cast, and the failure is
            // reported through onError.
            FontLoader loader = FontLoader.forDefaultProvider((Context) holder.value, executor);
            // A missing provider becomes an exception, so it takes the same error path as a failed
            // load.
            if (loader == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            loader.load(this);
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onSuccess(NsdAdvertiser metadata) {
        try {
            callback.onSuccess(metadata);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            callback.onError(error);
        } finally {
            executor.shutdown();
        }
    }
}
