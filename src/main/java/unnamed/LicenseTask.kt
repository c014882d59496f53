package unnamed

import kotlinx.coroutines.CoroutineScope

/** Licence calls from the settings. Kind 0: check now, the answer (or okText) into message; kind 1: deactivate. */
class LicenseTask(
    private val licenses: LicenseManager,
    private val message: ObservableValue?,
    private val okText: String?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            message!!.value = licenses.revalidate(true) ?: okText
        } else {
            licenses.deactivate()
        }
    }
}
