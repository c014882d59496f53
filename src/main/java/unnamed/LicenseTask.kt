/*
 * Suspend lambda run on a task scope for one licence action, chosen by kind.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Licence calls. Kind 0: check now, the answer (or okText) into message; kind 1: deactivate;
 * kind 2: the check when the app comes to the front, online only when it is due.
 */
class LicenseTask(
    private val licenses: LicenseManager,
    private val message: ObservableValue?,
    private val okText: String?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            // message must be set for kind 0. A null answer from revalidate is shown as okText.
            message!!.value = licenses.revalidate(true) ?: okText
        } else if (kind.toInt() == 2) {
            licenses.revalidate(false)
        } else {
            // Every kind other than 0 and 2 ends up here and deactivates.
            licenses.deactivate()
        }
    }
}
