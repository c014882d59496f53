package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LicenseManager(
    @JvmField val preferences: PreferenceStore,
    internal val api: Collector,
    internal val deviceId: String,
    private val publicKey: ByteArray,
    internal val deviceName: AppLambda,
) {
    // Unix time in seconds, the unit of the licence's dates.
    private val clock: () -> Double = { System.currentTimeMillis() / 1000.0 }

    @JvmField val mutableState = MutableStateFlow(LicenseState(null, false, false, false, false, null))
    @JvmField val state: StateFlow<LicenseState> = mutableState.asStateFlow()
    // The same state under the names the screens read it by.
    @JvmField val licenseFlow: StateFlow<LicenseState> = state
    @JvmField val statusFlow: StateFlow<LicenseState> = state

    init {
        // Publishes whatever the stored token verifies to as soon as the manager is built.
        updateState(mutableState.value.message)
    }

    private fun isActivated(): Boolean = mutableState.value.isActive

    // ── Activation ─────────────────────────────────────────────────────────

    // Returns null once activated; otherwise a user-facing message.
    suspend fun activate(purchaseKey: String): String? {
        var key = LicenseVerifier.stripWhitespace(purchaseKey)
        // Signed tokens keep their case, while short purchase keys are upper-cased so entry
        // ignores case.
        if (!key.startsWith("SP1-")) key = key.uppercase()
        // Checked after stripping, so an all-whitespace entry is rejected too.
        if (key.isEmpty()) return "Saisissez votre clé de licence."

        // Signed token: verified locally, no need to reach the server.
        if (key.startsWith("SP1-")) {
            val result = LicenseVerifier.verifyLicense(key, publicKey, deviceId, clock())
            return when (result) {
                is ValidResult -> {
                    preferences.put("license.token", key)
                    preferences.put("license.purchaseKey", null) // offline: no server key
                    updateState(null)
                    // A valid token that carries an instance still needs online confirmation in
                    // updateState, so storing it does not by itself activate.
                    if (isActivated()) null
                    else "Cette licence doit être confirmée en ligne : utilisez la clé reçue par e-mail."
                }
                is ErrorResult -> when (result.error) {
                    LicenseError.NO_PUBLIC_KEY -> "Cette version de l’application ne peut pas vérifier les licences."
                    LicenseError.EXPIRED -> "Cette clé a expiré."
                    LicenseError.WRONG_DEVICE -> "Cette clé est liée à une autre tablette."
                    LicenseError.revokedError -> "Cette licence a été désactivée (remboursement ou fraude)."
                    LicenseError.WRONG_PRODUCT -> "Cette clé est une licence IxreDex Pro pour Mac et PC ; l’app Android nécessite une licence Android."
                    LicenseError.NOT_ANDROID -> "Cette clé n’est pas une licence IxreDex pour Android."
                    else -> "Clé de licence invalide."
                }
            }
        }

        // Short purchase key: activates remotely, signed server-side.
        mutableState.update { it.copy(busy = true) }
        try {
            // The network call runs on the IO dispatcher, and its reply is verified locally like
            // any offline token before it is stored.
            val lr: String = withContext(Dispatchers.IO, ActivationCall(this, key, null))
            val result = LicenseVerifier.verifyLicense(lr, publicKey, deviceId, clock())
            return if (result is ErrorResult) when (result.error) {
                LicenseError.WRONG_DEVICE -> "Cette clé est liée à une autre tablette."
                LicenseError.WRONG_PRODUCT -> "Cette clé est une licence IxreDex Pro pour Mac et PC ; l’app Android nécessite une licence Android."
                LicenseError.NOT_ANDROID -> "Cette clé n’est pas une licence IxreDex pour Android."
                else -> "Réponse du serveur de licences non valide. Réessayez plus tard."
            } else {
                preferences.put("license.token", lr)
                preferences.put("license.purchaseKey", key)
                updateState(null)
                null
            }
        } catch (e: LicenseFailure) {
            return e.reason.message as String
        } finally {
            // Clears busy on every exit, including early returns and failures.
            mutableState.update { it.copy(busy = false) }
        }
    }

    // ── Revocation ─────────────────────────────────────────────────────────

    suspend fun deactivate() {
        // Best effort: release the slot server-side before forgetting the local licence.
        val id = mutableState.value.license?.instance
        val key = preferences.get("license.purchaseKey")
        if (id != null && key != null) {
            mutableState.update { it.copy(busy = true) }
            try {
                withContext(Dispatchers.IO, LicenseServerCall(this, key, id, null, 0))
            } catch (e: LicenseFailure) {
                Log.w("IxreDex", "deactivation not confirmed by the server: ${e.reason.message as String}")
            } finally {
                mutableState.update { it.copy(busy = false) }
            }
        }
        // The local licence is dropped even when the server call failed or was skipped.
        preferences.put("license.token", null)
        preferences.put("license.purchaseKey", null)
        updateState(null)
    }

    // ── Re-validation (at most every 14 days unless forced) ───────────────

    // Re-reads the stored token and publishes the resulting licence state together with [message].
    fun updateState(message: String?) {
        val lr = preferences.get("license.token")
        // A missing token, or one that fails verification, gives a null licence and all three
        // flags false.
        val v = if (lr != null) LicenseVerifier.verifyLicense(lr, publicKey, deviceId, clock()) else null
        val lic = (v as? ValidResult)?.license
        // A server-issued licence must have been confirmed online within the last 60 days.
        val ok = lic != null
            && (lic.instance == null || (lic.validated != null && clock() - lic.validated < 5_184_000.0))
        // isActive and isUnlocked are always equal. needsOnlineCheck is set only for a verified
        // licence outside the 60-day window (5,184,000 = 60 × 86,400 seconds).
        mutableState.update { it.copy(
            license = lic,
            isActive = lic != null && ok,
            needsOnlineCheck = lic != null && !ok,
            isUnlocked = lic != null && ok,
            message = message,
        ) }
    }

    // Returns a user-facing message, or null when nothing needs reporting.
    suspend fun revalidate(force: Boolean): String? {
        // Offline licences without an instance, or with no stored purchase key, are never
        // re-validated.
        val lic = mutableState.value.license ?: return null
        val id = lic.instance ?: return null
        val key = preferences.get("license.purchaseKey") ?: return null
        // 1,209,600 is 14 × 86,400 seconds. A licence never checked counts from 0, so it is always
        // due.
        if (!force && clock() - (lic.validated ?: 0.0) < 1_209_600.0) return null
        mutableState.update { it.copy(busy = true) }
        try {
            val lr: String = withContext(Dispatchers.IO, LicenseServerCall(this, key, id, null, 1))
            val result = LicenseVerifier.verifyLicense(lr, publicKey, deviceId, clock())
            if (result is ValidResult) {
                preferences.put("license.token", lr)
                updateState(null)
                return null
            }
            // A reply that fails verification leaves the stored token unchanged.
            return "Réponse du serveur de licences non valide. Réessayez plus tard."
        } catch (e: LicenseFailure) {
            // Only a licence the server reports as revoked or deactivated is dropped; other failures wait for the next check.
            if (e.reason == LicenseError.revokedError || e.reason == LicenseError.deactivatedError) {
                preferences.put("license.token", null)
                preferences.put("license.purchaseKey", null)
                updateState("Cette licence a été désactivée (remboursement ou fraude).")
            } else {
                Log.i("IxreDex", "license revalidation deferred: ${e.reason.message as String}")
            }
            // The server's reason is returned even after the licence has been dropped.
            return e.reason.message as String
        } finally {
            mutableState.update { it.copy(busy = false) }
        }
    }
}
