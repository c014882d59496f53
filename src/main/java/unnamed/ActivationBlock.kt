/*
 * A suspend block that passes the entered key to LicenseManager.activate and stores the answer in
 * the message state. An input holding null is sent as an empty string.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The activation attempt: the licence manager's answer to the entered key becomes the message (null once activated). */
class ActivationBlock(
    private val licenses: LicenseManager,
    private val input: ObservableValue,
    private val message: ObservableValue,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        message.value = licenses.activate((input.value ?: "") as String)
    }
}
