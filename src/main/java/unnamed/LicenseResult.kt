/*
 * A sealed pair of outcomes, so a Kotlin when over ValidResult and ErrorResult needs no else
 * branch. @JvmField lets Java read license and error as plain fields.
 */
package unnamed

/** What LicenseVerifier.verifyLicense gives: the licence a token holds, or why it was refused. */
sealed class LicenseResult

class ValidResult(@JvmField val license: License) : LicenseResult()

class ErrorResult(@JvmField val error: LicenseError) : LicenseResult()
