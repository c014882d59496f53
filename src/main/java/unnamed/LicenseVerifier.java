/*
 * Checks a signed license key and returns either a ValidResult holding the parsed License or an
 * ErrorResult naming the first check that failed. verifyLicense first checks the public key, then
 * strips whitespace and requires the SP1- prefix. It splits the rest at dots into a message and a
 * signature, and decodes both with decodeBase64Url. It verifies the signature with
 * PairingCrypto.verifySignature, then parses the message into a License. After parsing it checks
 * expiry, then device binding, then product, so an expired key reports EXPIRED even when its
 * device would also mismatch.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;

public abstract class LicenseVerifier {
    /**
     * Only these three plan names pass parsing; any other value raises FrameException, which
     * verifyLicense reports as MALFORMED.
     */
    public static final Set VALID_PLANS = SetsKt.setOf(new String[]{"monthly", "yearly", "lifetime"});
    public static final LicenseDefaults DEFAULT_SCOPE = LicenseDefaults.INSTANCE;

    /**
     * Accepts both standard and URL-safe Base64: '+' and '/' become '-' and '_', and trailing '='
     * padding is cut, since the URL decoder accepts unpadded input. Invalid text, such as a stray
     * '*', returns null instead of throwing.
     */
    public static byte[] decodeBase64Url(String encoded) {
        try {
            Base64.Decoder urlDecoder = Base64.getUrlDecoder();
            String replace = encoded.replace('+', '-');
            String replaced = replace.replace('/', '_');
            return urlDecoder.decode(StringsKt.trimEnd(replaced, '='));
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Removes every character that CharsKt.isWhitespace matches, at any position, not only at the ends.
     */
    public static String stripWhitespace(String input) {
        StringBuilder sb = new StringBuilder();
        int length = input.length();
        int i = 0;
        while (i < length) {
            char charAt = input.charAt(i);
            i++;
            if (!CharsKt.isWhitespace(charAt)) {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    public static LicenseResult verifyLicense(String licenseKey, byte[] publicKey, String deviceId, double now) {
        // A null key, or one that is not exactly 32 bytes, falls through to NO_PUBLIC_KEY at the
        // end.
        if (publicKey != null && publicKey.length == 32) {
            SecureRandom secureRandom = PairingCrypto.RANDOM;
            if (publicKey.length == 32) {
                try {
                    // Built only to test the key bytes; a RuntimeException from the constructor is
                    // reported as NO_PUBLIC_KEY.
                    new Ed25519PublicKeyParameters(publicKey, 0);
                } catch (RuntimeException e) {
                    return new ErrorResult(LicenseError.NO_PUBLIC_KEY);
                }
                // Whitespace is removed everywhere first, so a key pasted across lines, such as
                // "SP1-AB\nCD", becomes "SP1-ABCD" before the prefix check.
                String stripped = stripWhitespace(licenseKey);
                if (!stripped.startsWith("SP1-")) {
                    return new ErrorResult(LicenseError.MALFORMED);
                }
                // Drops the four characters of the SP1- prefix.
                String payload = stripped.substring(4);
                // Split the payload into its message and signature parts.
                String delimiter = String.valueOf('.');
                int index = StringsKt.indexOf(payload, delimiter, 0, false);
                List parts;
                if (index != -1) {
                    ArrayList pieces = new ArrayList(10);
                    parts = pieces;
                    int start = 0;
                    do {
                        pieces.add(payload.subSequence(start, index).toString());
                        start = delimiter.length() + index;
                        index = StringsKt.indexOf(payload, delimiter, start, false);
                    } while (index != -1);
                    pieces.add(payload.subSequence(start, payload.length()).toString());
                } else {
                    parts = CollectionsKt.listOf(payload.toString());
                }
                // Example: "AAA.BBB" gives two parts and continues, while "AAA" gives one part and
                // "A.B.C" gives three, both MALFORMED; an empty piece, as in "AAA.", still counts
                // as a part.
                if (parts.size() != 2) {
                    return new ErrorResult(LicenseError.MALFORMED);
                }
                byte[] message = decodeBase64Url((String) parts.get(0));
                if (message == null) {
                    return new ErrorResult(LicenseError.MALFORMED);
                }
                byte[] signature = decodeBase64Url((String) parts.get(1));
                if (signature == null) {
                    return new ErrorResult(LicenseError.MALFORMED);
                }
                // The signature is checked on the raw decoded message bytes before any parsing, so
                // content that fails verification is never parsed.
                if (!PairingCrypto.verifySignature(publicKey, message, signature)) {
                    return new ErrorResult(LicenseError.BAD_SIGNATURE);
                }
                Double expires;
                License license;
                try {
                    // id, email, plan and issued are read as required, and the other fields may
                    // come back null; any FrameException from these reads ends as MALFORMED.
                    VariantHolder variantHolder = JsonParser.decode(0, message, message.length);
                    String id = variantHolder.getRequiredString("id");
                    String email = variantHolder.getRequiredString("email");
                    String plan = variantHolder.getRequiredString("plan");
                    if (!VALID_PLANS.contains(plan)) {
                        throw new FrameException("plan", null);
                    }
                    double issued = variantHolder.getRequiredDouble("issued");
                    expires = variantHolder.getDouble("expires");
                    String device = variantHolder.getString("device");
                    Double validated = variantHolder.getDouble("validated");
                    String instance = variantHolder.getString("instance");
                    String product = variantHolder.getString("product");
                    license = new License(id, email, plan, issued, expires, device, validated, instance, product);
                } catch (FrameException unused) {
                    return new ErrorResult(LicenseError.MALFORMED);
                }
                // A key whose expires equals now already counts as expired, for example expires
                // 1000 with now 1000; a license with no expires skips this check.
                if (expires != null && now >= expires) {
                    return new ErrorResult(LicenseError.EXPIRED);
                }
                LicenseResult result = new ValidResult(license);
                String product = license.product;
                String device = license.device;
                // A device-bound license must match deviceId exactly; a license with a null device
                // passes any deviceId.
                if (device != null && !device.equals(deviceId)) {
                    return new ErrorResult(LicenseError.WRONG_DEVICE);
                }
                // Only product "android" yields the ValidResult: "pro" gives WRONG_PRODUCT, and
                // any other value, including a missing product, gives NOT_ANDROID.
                if (Intrinsics.areEqual(product, "pro")) {
                    return new ErrorResult(LicenseError.WRONG_PRODUCT);
                }
                return !Intrinsics.areEqual(product, "android") ? new ErrorResult(LicenseError.NOT_ANDROID) : result;
            }
        }
        return new ErrorResult(LicenseError.NO_PUBLIC_KEY);
    }
}
