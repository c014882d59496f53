package unnamed;

/**
 * A fixed set of license failures, each with a set French message.
 */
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


    static {
        invalidKeyError = new LicenseError("Clé de licence invalide.");
        invalidResponseError = new LicenseError("Réponse du serveur de licences non valide. Réessayez plus tard.");
        unknownKeyError = new LicenseError("Clé de licence inconnue. Vérifiez la clé reçue par e-mail après l’achat.");
        deviceLimitError = new LicenseError("Cette licence est déjà activée sur le nombre maximum de tablettes. Désactivez-la sur une autre tablette (Réglages › Licence), puis réessayez.");
        wrongPlatformError = new LicenseError("Cette clé est une licence IxreDex Pro pour Mac et PC ; l’app Android nécessite une licence Android.");
        revokedError = new LicenseError("Cette licence a été désactivée (remboursement ou fraude).");
        unreachableError = new LicenseError("Impossible de joindre le serveur de licences. Vérifiez la connexion Internet de cette tablette.");
        unavailableError = new LicenseError("Le service de licences est momentanément indisponible. Réessayez dans quelques minutes.");
    }

    public LicenseError(String string2) {
        super(string2);
    }
}
