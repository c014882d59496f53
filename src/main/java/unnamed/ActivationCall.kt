/*
 * A suspend block that calls the licence API's activate with the purchase key, the manager's
 * device id and the name given by deviceName, and returns that call's string.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Activates a purchase key on the licence server for this tablet; gives the signed token. */
class ActivationCall(
    private val manager: LicenseManager,
    private val purchaseKey: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        manager.api.activate(purchaseKey, manager.deviceId, manager.deviceName.invoke() as String)
}
