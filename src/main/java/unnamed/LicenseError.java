/*
 * Fixed set of licence failures, each an exception that carries a French message for the user. All
 * constants are created once in the static block and shared. MALFORMED and WRONG_PRODUCT reuse
 * existing instances rather than new ones, so an identity test treats them as invalidKeyError and
 * wrongPlatformError.
 */
package unnamed;

public final class LicenseError
extends LicenseException {
    public static final LicenseError invalidKeyError;
    public static final LicenseError invalidResponseError;
    public static final LicenseError unknownKeyError;
    public static final LicenseError deviceLimitError;
    public static final LicenseError wrongPlatformError;
    public static final LicenseError revokedError;
    public static final LicenseError unreachableError;
    public static final LicenseError unavailableError;
    // The server drops an activation that was released, e.g. from another tablet.
    public static final LicenseError deactivatedError;
    // What LicenseVerifier finds wrong with a token.
    public static final LicenseError NO_PUBLIC_KEY;
    public static final LicenseError MALFORMED;
    public static final LicenseError BAD_SIGNATURE;
    public static final LicenseError EXPIRED;
    public static final LicenseError WRONG_DEVICE;
    public static final LicenseError WRONG_PRODUCT;
    public static final LicenseError NOT_ANDROID;


    static {
        invalidKeyError = new LicenseError("Clé de licence invalide.");
        invalidResponseError = new LicenseError("Réponse du serveur de licences non valide. Réessayez plus tard.");
        unknownKeyError = new LicenseError("Clé de licence inconnue. Vérifiez la clé reçue par e-mail après l’achat.");
        deviceLimitError = new LicenseError("Cette licence est déjà activée sur le nombre maximum de tablettes. Désactivez-la sur une autre tablette (Réglages › Licence), puis réessayez.");
        wrongPlatformError = new LicenseError("Cette clé est une licence IxreDex Pro pour Mac et PC ; l’app Android nécessite une licence Android.");
        revokedError = new LicenseError("Cette licence a été désactivée (remboursement ou fraude).");
        unreachableError = new LicenseError("Impossible de joindre le serveur de licences. Vérifiez la connexion Internet de cette tablette.");
        unavailableError = new LicenseError("Le service de licences est momentanément indisponible. Réessayez dans quelques minutes.");
        deactivatedError = new LicenseError("Cette licence n’est plus activée sur cette tablette.");
        NO_PUBLIC_KEY = new LicenseError("Cette version de l’application ne peut pas vérifier les licences.");
        // MALFORMED is the same object as invalidKeyError, so == cannot tell the two apart.
        MALFORMED = invalidKeyError;
        // BAD_SIGNATURE shows the same text as invalidKeyError, but it is a separate instance, so
        // code can still tell them apart by identity.
        BAD_SIGNATURE = new LicenseError("Clé de licence invalide.");
        EXPIRED = new LicenseError("Cette clé a expiré.");
        // WRONG_DEVICE and EXPIRED are new instances with their own messages.
        WRONG_DEVICE = new LicenseError("Cette clé est liée à une autre tablette.");
        // A licence for the Mac and PC app: the server's wrong-platform reason.
        WRONG_PRODUCT = wrongPlatformError;
        // NOT_ANDROID is a separate instance from WRONG_PRODUCT, even though both reject a key
        // meant for another platform.
        NOT_ANDROID = new LicenseError("Cette clé n’est pas une licence IxreDex pour Android.");
    }

    /**
     * The message is passed unchanged to LicenseException.
     */
    public LicenseError(String string2) {
        super(string2);
    }
}
