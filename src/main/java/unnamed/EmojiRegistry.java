/*
 * Keeps one global registry that starts its loader in the constructor and receives the outcome
 * through LoaderCallback. onSuccess and onError both end in finish. Under the write lock, finish
 * records the state, bundles the waiting listeners into a ListenerDispatch and empties the set. It
 * then posts that dispatch to the main-thread handler after unlocking. loadState reads under the
 * read lock. A registry must be constructed before get() is called, or get() throws.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The process-wide emoji support: loads the emoji metadata once and tells the waiting listeners
 * on the main thread. State 0 is loading, 1 loaded, 2 failed.
 */
public final class EmojiRegistry implements LoaderCallback {
    private static volatile EmojiRegistry instance;

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * LinkedHashSet keeps listeners in registration order and ignores a listener added twice.
     */
    public final Set<LoadListener> callbacks = new LinkedHashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0 (loading), because int fields default to zero.
     */
    public int state;
    /**
     * Set only on success; it stays null after a failure.
     */
    public NsdAdvertiser metadata;

    /** Becomes the instance that get() returns and starts loading. */
    public EmojiRegistry(RepositoryLoader loader) {
        // Published before load starts, so get() already returns this registry even if the loader
        // calls back synchronously.
        instance = this;
        loader.load(this);
    }

    public static EmojiRegistry get() {
        EmojiRegistry registry = instance;
        if (registry == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return registry;
    }

    public int loadState() {
        lock.readLock().lock();
        try {
            return state;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void onSuccess(NsdAdvertiser metadata) {
        this.metadata = metadata;
        finish(1, null);
    }

    @Override
    public void onError(Throwable error) {
        finish(2, error);
    }

    private void finish(int newState, Throwable error) {
        ListenerDispatch dispatch;
        lock.writeLock().lock();
        try {
            state = newState;
            dispatch = new ListenerDispatch(callbacks, newState, error);
            callbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        // Posting after the unlock keeps listener code outside the lock and runs it on the main
        // thread.
        handler.post(dispatch);
    }
}
