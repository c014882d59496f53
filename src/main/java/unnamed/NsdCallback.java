/*
 * A Runnable and an NSD registration listener in one, switched by kind. As a listener it logs each
 * outcome, and on failure it posts itself to the advertiser's handler. When run, any kind other
 * than 13 passes itself to registrationFailed, which acts only while this is still the current
 * registration.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

/**
 * NSD callbacks by kind. 13 (target IxreDexManager) publishes again after a failed registration;
 * 14 (target NsdAdvertiser) listens to one registration and reports its failure on the
 * advertiser's thread.
 */
public final class NsdCallback implements Runnable, NsdManager.RegistrationListener {
    public final Object target;
    public final byte kind;

    public NsdCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 13 republishes through the manager; every other kind is treated as an advertiser's
        // listener.
        if (kind == 13) {
            ((IxreDexManager) target).publishService();
        } else {
            ((NsdAdvertiser) target).registrationFailed(this);
        }
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo info) {
        Log.i("IxreDex", "advertised as '" + info.getServiceName() + "'");
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        // Posting to the handler makes registrationFailed run on that handler's thread instead of
        // the NSD callback thread; the target must be an NsdAdvertiser.
        Log.w("IxreDex", "NSD registration failed: " + errorCode);
        ((NsdAdvertiser) target).handler.post(this);
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo info) {
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
        Log.w("IxreDex", "NSD unregistration failed: " + errorCode);
    }
}
