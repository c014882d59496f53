/*
 * Wraps the Robolectric application and its AppContainer for the tests. It sets the licence state,
 * brings MainActivity up, pairs a MacPeer and runs the main looper while waiting on state that
 * background threads change. until() is the common wait, and close() and lingering() keep a
 * session's end inside the test that made it.
 */
package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ixredex.android.IxreDexApplication;
import app.ixredex.android.MainActivity;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedSystemClock;

/** Test helper: the tablet app in Robolectric, with its licence set active by the test. */
final class Tablet {
    final IxreDexApplication app = (IxreDexApplication) RuntimeEnvironment.getApplication();
    final AppContainer graph = AppContainer.of(app);
    final IxreDexManager manager = graph.ixreDexManager;
    ActivityController<MainActivity> activity;

    /** Sets the licence state active (tests start behind the gate), then brings the app to the front. */
    Tablet licensedInForeground() {
        setLicensed(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return this;
    }

    void setLicensed(boolean active) {
        // The same active value is written to two fields of the state, and the other fields are
        // left null or false.
        graph.licenses.mutableState.setValue(new LicenseState(null, active, false, active, false, null));
    }

    /** Connects the Mac, waits for its pairing request and approves it. */
    String approve(MacPeer mac) throws Exception {
        // connect returns a code that is passed back to the caller; the approval is given only
        // once pairingFlow reads true.
        String code = mac.connect("127.0.0.1", manager.port);
        until(() -> manager.pairingFlow.getValue());
        new TimedToggleTask(manager, (byte) 1).provide();
        // Frame type 4 is awaited, so approve returns only after the peer has received it.
        mac.await(4);
        return code;
    }

    /**
     * Closes the Mac once its session is the app's connection, then runs the main looper until that
     * session's end has reached the app, so that it is not posted into a later test.
     */
    static void close(IxreDexManager manager, MacPeer mac) throws Exception {
        // Waiting for connectedFlow first makes sure the close hits the session the app holds. The
        // second wait keeps the looper running until the disconnect is seen.
        until(() -> manager.connectedFlow.getValue());
        mac.close();
        until(() -> !(Boolean) manager.connectedFlow.getValue());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there (background threads post to it). */
    static <T> T until(Supplier<T> value) throws InterruptedException {
        // 500 rounds of looper runs and 10 ms sleeps give about 5 s before failing. Any non-null
        // value other than Boolean.FALSE ends the wait, so a Supplier can return either a flag or
        // the object awaited.
        for (int i = 0; i < 500; i++) {
            idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(10);
        }
        fail("timed out");
        // fail throws an AssertionError, so this line is never reached.
        return null;
    }

    /**
     * Runs the call with Robolectric's clock held. Its SystemClock.sleep returns at once, so the
     * 1.5 s linger before a closing session shuts its socket ("sp-close") would race the writer's
     * last frames; ShadowPausedSystemClock.sleep locks the clock class, so the linger waits for this.
     */
    static <T> T lingering(Callable<T> call) throws Exception {
        // Holding the lock on the clock class blocks ShadowPausedSystemClock.sleep, so the
        // session's linger cannot end until the call returns.
        synchronized (ShadowPausedSystemClock.class) {
            return call.call();
        }
    }
}
