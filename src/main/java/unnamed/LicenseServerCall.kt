/*
 * Suspend lambda that runs one licence server request for an instance, sending the purchase key
 * and the manager's device id.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A call on an activation instance: kind 0 releases it (and gives back its id), kind 1 confirms it
 * and gives the freshly signed token.
 */
class LicenseServerCall(
    private val manager: LicenseManager,
    private val purchaseKey: String,
    private val instance: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        // Any kind other than 0 takes the validate path and returns whatever string the api gives.
        if (kind == 0) {
            manager.api.deactivate(purchaseKey, instance, manager.deviceId)
            // Nothing from deactivate is kept, so the call hands back the instance id it was
            // given.
            return instance
        }
        return manager.api.validate(purchaseKey, instance, manager.deviceId)
    }
}
