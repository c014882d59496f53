/*
 * Runs LicenseManager's suspend functions from Java through runBlocking against the app's real
 * container. Activation is checked against a local server that refuses, along with deactivation
 * and revalidation with no verified licence. Each test looks at the stored preferences and the
 * published LicenseState afterwards, and the activation test also collects every busy value the
 * state flow emits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ixredex.android.R;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licence jobs through the app's own LicenseManager, which has no public key. */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the container's own instance, so these tests see the same state and preferences the
     * app would use.
     */
    private final LicenseManager licenses = AppContainer.of(app).licenses;

    /**
     * Wraps a Kotlin suspend lambda in runBlocking so the test thread waits for the result. Here a
     * result is a user message, or null when there is none.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private Object activate(String entry) throws InterruptedException {
        return await((scope, c) -> licenses.activate(entry, c));
    }

    @Test
    public void purchaseKeyIsRefusedByTheServerStandIn() throws Exception {
        // The collector may run on whichever thread emits, so a thread-safe list keeps every
        // recorded busy flag.
        List<Boolean> busy = new CopyOnWriteArrayList<>();
        FlowCollector<LicenseState> collector = (state, c) -> {
            busy.add(state.busy);
            return Unit.INSTANCE;
        };
        // The Unconfined dispatcher makes the collector run right away in the emitting thread, so
        // the brief busy=true state is recorded before it is replaced.
        Job watcher = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, c) -> licenses.state.collect(collector, c));
        // Only the port is taken from the configured server address; the refusing server listens
        // on that port so activation reaches it.
        int port = URI.create(app.getString(R.string.license_server)).getPort();
        try (RefusingLicenseServer server = new RefusingLicenseServer(port)) {
            // A refusal from the server gives this retry message rather than an exception, and
            // runBlocking returns it as the result of activate.
            assertEquals("Le service de licences est momentanément indisponible. Réessayez dans quelques minutes.", activate("abcd-1234"));
        } finally {
            // The watcher is cancelled in finally so its collection does not outlive the test,
            // even when the assertion fails.
            watcher.cancel(null);
        }
        // Busy must have been true at some point and false at the end. After the refusal no
        // purchase key is kept and the licence is not active.
        assertTrue(busy.contains(true));
        assertFalse(licenses.state.getValue().busy);
        assertNull(licenses.preferences.get("license.purchaseKey"));
        assertFalse(licenses.state.getValue().isActive);
    }

    @Test
    public void deactivateWipesTheStoredLicence() throws Exception {
        // A token that the verifier cannot accept, given that this app has no public key.
        // Deactivation has to remove it anyway, along with the purchase key.
        licenses.preferences.put("license.token", "SP1-eyJpZCI6IkwxIn0.AAAA");
        licenses.preferences.put("license.purchaseKey", "ABCD-1234");
        await((scope, c) -> licenses.deactivate(c));
        assertNull(licenses.preferences.get("license.token"));
        assertNull(licenses.preferences.get("license.purchaseKey"));
        assertFalse(licenses.state.getValue().isActive);
        assertFalse(licenses.state.getValue().isUnlocked);
    }

    @Test
    public void revalidateCallsNoServerWithoutAVerifiedLicence() throws Exception {
        // Any call would end in a message: no server listens here.
        licenses.preferences.put("license.token", "SP1-eyJpZCI6IkwxIn0.AAAA");
        licenses.preferences.put("license.purchaseKey", "ABCD-1234");
        // Both arguments return null, and the purchase key survives, so with no verified licence
        // revalidate neither contacts a server nor clears what is stored.
        assertNull(await((scope, c) -> licenses.revalidate(false, c)));
        assertNull(await((scope, c) -> licenses.revalidate(true, c)));
        assertEquals("ABCD-1234", licenses.preferences.get("license.purchaseKey"));
        assertFalse(licenses.state.getValue().busy);
    }
}
