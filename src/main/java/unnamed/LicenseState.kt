/*
 * The licence as the UI sees it, with the flags that decide which screens and actions are shown.
 */
package unnamed

/**
 * What the licence allows right now. isActive and isUnlocked are always equal; Java reads them as
 * activated, enabled (listening is allowed) and unlocked.
 */
data class LicenseState(
    @JvmField val license: License?,
    @JvmField val isActive: Boolean,
    @JvmField val needsOnlineCheck: Boolean,
    @JvmField val isUnlocked: Boolean,
    @JvmField val busy: Boolean,
    @JvmField val message: String?,
) {
    /**
     * These body properties are left out of equals, hashCode and copy. copy works them out again
     * from the new isActive and isUnlocked.
     */
    @JvmField val activated: Boolean = isActive
    @JvmField val enabled: Boolean = isActive
    @JvmField val unlocked: Boolean = isUnlocked
}
