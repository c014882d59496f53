/*
 * Runs one of several cleanup actions, picked by kind, when dispose is called. Kind 0 finishes a
 * ResourceScope from an Outcome: an error cancels the scope's signal, while a value releases every
 * registered resource by its type and then runs the registered close callbacks. Kinds 1, 3 and 4
 * and the default remove an entry from an owner's collection, and kind 2 hands a pending value to
 * an optional listener and clears it. Any Throwable raised inside dispose is rethrown unchanged
 * through sneakyThrow, checked ones included.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single disposer whose behavior is chosen by kind. Each case casts target and argument to its own
 * types. Kind 5 and every other value fall to the default, which removes an Interaction from a Tracker.
 */
public final class CleanupTask implements Disposer {
    /**
     * Selects the branch in dispose; 0 to 4 have their own cases and every other value takes the
     * default.
     */
    public final byte kind;
    /**
     * Cast per kind inside dispose, so a type mismatch shows up as a ClassCastException thrown
     * from dispose, not from the constructor.
     */
    public final Object target, argument;

    public CleanupTask(Object target, Object argument, byte kind){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        try {
            switch(kind){
                case 0:
                    final Outcome outcome = (Outcome) target;
                    final ResourceScope owner = (ResourceScope) argument;
                    // An error wins: the scope's signal is cancelled and the registry is left as
                    // it is. An Outcome with neither error nor value ends in the Unreachable
                    // IllegalStateException.
                    if(outcome.error != null){
                        owner.cancellationSignal.cancel();
                    } else if(outcome.value != null){
                        final CloseableRegistry registry = owner.registry;
                        final ArrayList callbacks = registry.callbacks;
                        final CopyOnWriteArrayList closeables = registry.closeables;
                        // Iterates the CopyOnWriteArrayList over a snapshot. An entry of an
                        // unsupported type throws IllegalArgumentException, leaving later entries
                        // unreleased, the list uncleared and no callback run.
                        for (final Object autoCloseable : closeables) {
                            if (autoCloseable instanceof AutoCloseable) {
                                ((AutoCloseable) autoCloseable).close();
                                continue;
                            } else if (autoCloseable instanceof ExecutorService) {
                                final ExecutorService executorService = (ExecutorService) autoCloseable;
                                // The common pool is skipped because shutting it down has no
                                // effect.
                                if (executorService == ForkJoinPool.commonPool()) {
                                    // No need to close the common pool.
                                    continue;
                                } else {
                                    boolean isShutdown = executorService.isTerminated();
                                    if (!isShutdown) {
                                        // Stop accepting new tasks and wait for running ones to finish:
                                        executorService.shutdown();
                                        boolean interrupted = false;
                                        // Waits until termination is confirmed. The first
                                        // interruption escalates to shutdownNow, later ones are
                                        // ignored, and waiting continues either way.
                                        while (!isShutdown) {
                                            try {
                                                // Wait a while for existing tasks to terminate:
                                                isShutdown = executorService.awaitTermination(1, TimeUnit.DAYS);
                                            } catch (InterruptedException ie) {
                                                if (!interrupted) {
                                                    executorService.shutdownNow(); // cancel currently executing tasks
                                                    interrupted = true;
                                                }
                                            }
                                        }
                                        if (interrupted) {
                                            // The interrupt swallowed while waiting is restored so
                                            // the caller still sees it.
                                            Thread.currentThread().interrupt();
                                        }
                                    }
                                }
                                continue;
                            } else if (autoCloseable instanceof TypedArray) {
                                ((TypedArray) autoCloseable).recycle();
                                continue;
                            } else if (autoCloseable instanceof MediaMetadataRetriever){
                                ((MediaMetadataRetriever) autoCloseable).release();
                                continue;
                            } else if(autoCloseable instanceof MediaDrm){
                                ((MediaDrm) autoCloseable).release();
                                continue;
                            }
                            // Unsupported resource type
                            throw new IllegalArgumentException();
                        }
                        // The list is cleared only after every entry was released; callbacks then
                        // run in registration order, after all resources are gone.
                        closeables.clear();
                        final int size = callbacks.size();
                        for (int index = 0; index < size; index++) {
                            ((CloseCallback) callbacks.get(index)).onClose();
                        }
                        callbacks.clear();
                    } else {
                        Intrinsics.throwIllegalState("Unreachable");
                    }
                    return;
                case 1:
                    ((AnimationOwner) target).animations.remove((AnimatedFloatState) argument);
                    return;
                case 2:
                    ValueHolder state = (ValueHolder) target;
                    // Kind 2 acts only when a pending value is present. The listener may be null;
                    // the holder is reset to null after notifying, so a second dispose does
                    // nothing, but if onChange throws the value stays.
                    PendingValue prev = (PendingValue) state.getValue();
                    if (prev != null) {
                        ValueChange change = new ValueChange(prev);
                        ValueListener callback = (ValueListener) argument;
                        if(callback != null) {
                            callback.onChange(change);
                        }
                        state.setValue(null);
                    }
                    return;
                case 3:
                    Tracker tracker = (Tracker) target;
                    Tracker nested = (Tracker) argument;
                    tracker.trackers.remove(nested);
                    return;
                case 4:
                    Tracker keyTracker = (Tracker) target;
                    Registration registration = (Registration) argument;
                    // Kind 4 removes the key only if the registration still holds an entry; a null
                    // entry leaves the tracker unchanged.
                    Entry entry = (Entry) registration.entry.getValue();
                    if (entry != null) {
                        Interaction key = entry.key;
                        keyTracker.keys.remove(key);
                    }
                    return;
                default:
                    keyTracker = (Tracker) target;
                    Interaction key = (Interaction) argument;
                    keyTracker.keys.remove(key);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw here only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from AutoCloseable.close) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked, so the original throwable, checked or not,
        // leaves dispose unwrapped.
        throw (T) thrown;
    }
}
