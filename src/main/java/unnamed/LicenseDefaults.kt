package unnamed

/** The verifier's default scope; it holds nothing that verification reads. */
object LicenseDefaults
