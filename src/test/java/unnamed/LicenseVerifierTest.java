/*
 * Exercises LicenseVerifier.verifyLicense on tokens built in the test. Each token is "SP1-", then
 * the base64 of a JSON payload, a dot, and the base64 of an Ed25519 signature over those exact
 * payload bytes. A key pair is made per test instance and only its public key is passed in. Each
 * rule is checked through the result type: ValidResult with a License, or ErrorResult with one
 * LicenseError.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.junit.Test;

/**
 * The verifier's rules, with a key pair made here and handed only to LicenseVerifier; the app
 * itself has no key.
 */
public class LicenseVerifierTest {
    /**
     * Seconds since the epoch. Payload times such as issued, validated and expires use the same
     * unit.
     */
    private static final double NOW = 1_750_000_000.0;
    private final Ed25519PrivateKeyParameters privateKey = new Ed25519PrivateKeyParameters(new SecureRandom());
    private final byte[] publicKey = privateKey.generatePublicKey().getEncoded();

    /**
     * URL-safe alphabet without padding, which the verifier must accept next to the standard one.
     */
    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] sign(Ed25519PrivateKeyParameters key, byte[] message) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, key);
        signer.update(message, 0, message.length);
        return signer.generateSignature();
    }

    /**
     * Every token shares id, email, plan "yearly" and issued. fields is added before the closing
     * brace, so it must start with a comma or be empty.
     */
    private String token(String fields) {
        byte[] payload = ("{\"id\":\"L1\",\"email\":\"a@b.fr\",\"plan\":\"yearly\",\"issued\":1700000000" + fields + "}")
                .getBytes(StandardCharsets.UTF_8);
        return "SP1-" + b64(payload) + "." + b64(sign(privateKey, payload));
    }

    /**
     * Casts to ErrorResult, so a token that unexpectedly verifies fails the test with a
     * ClassCastException.
     */
    private LicenseError error(String token, String deviceId, double now) {
        return ((ErrorResult) LicenseVerifier.verifyLicense(token, publicKey, deviceId, now)).error;
    }

    @Test
    public void acceptsASignedTokenInEitherBase64Alphabet() {
        String token = token(",\"product\":\"android\",\"instance\":\"i-7\",\"validated\":1749000000");
        License license = ((ValidResult) LicenseVerifier.verifyLicense(token, publicKey, "tab", NOW)).license;
        assertEquals("yearly", license.plan);
        assertEquals("i-7", license.instance);
        assertEquals(1_749_000_000.0, license.validated, 0);

        String[] parts = token.substring(4).split("\\.");
        // The same bytes are re-encoded in the standard alphabet with padding, with a space and a
        // newline around the dot. The verifier must ignore that whitespace and return an equal
        // License.
        String standard = "SP1-" + Base64.getEncoder().encodeToString(Base64.getUrlDecoder().decode(parts[0]))
                + " .\n" + Base64.getEncoder().encodeToString(Base64.getUrlDecoder().decode(parts[1]));
        assertEquals(license, ((ValidResult) LicenseVerifier.verifyLicense(standard, publicKey, "tab", NOW)).license);
    }

    @Test
    public void refusesEveryTokenWithoutAUsableKey() {
        String token = token(",\"product\":\"android\"");
        // A null or empty public key gives NO_PUBLIC_KEY even for a correctly signed token.
        assertSame(LicenseError.NO_PUBLIC_KEY, ((ErrorResult) LicenseVerifier.verifyLicense(token, null, "tab", NOW)).error);
        assertSame(LicenseError.NO_PUBLIC_KEY, ((ErrorResult) LicenseVerifier.verifyLicense(token, new byte[0], "tab", NOW)).error);
    }

    @Test
    public void refusesAForeignOrAlteredSignature() {
        byte[] payload = "{\"id\":\"L1\",\"email\":\"a@b.fr\",\"plan\":\"lifetime\",\"issued\":1,\"product\":\"android\"}"
                .getBytes(StandardCharsets.UTF_8);
        // The payload is well formed, but its signature comes from another key pair.
        byte[] foreign = sign(new Ed25519PrivateKeyParameters(new SecureRandom()), payload);
        assertSame(LicenseError.BAD_SIGNATURE, error("SP1-" + b64(payload) + "." + b64(foreign), "tab", NOW));

        String[] parts = token(",\"product\":\"android\"").split("\\.");
        // The payload of a token with an added device field is joined to the signature of the
        // token without it, so only the signature check can catch the change.
        String altered = token(",\"product\":\"android\",\"device\":\"x\"").split("\\.")[0] + "." + parts[1];
        assertSame(LicenseError.BAD_SIGNATURE, error(altered, "tab", NOW));
    }

    @Test
    public void refusesMalformedTokens() {
        String good = token(",\"product\":\"android\"");
        // The four cases are a missing "SP1-" prefix, no dot, a third part and characters outside
        // both base64 alphabets. Each must be MALFORMED, not BAD_SIGNATURE.
        assertSame(LicenseError.MALFORMED, error(good.substring(4), "tab", NOW));
        assertSame(LicenseError.MALFORMED, error(good.replace('.', 'A'), "tab", NOW));
        assertSame(LicenseError.MALFORMED, error(good + ".AA", "tab", NOW));
        assertSame(LicenseError.MALFORMED, error("SP1-@@@." + good.split("\\.")[1], "tab", NOW));

        // Correctly signed payloads are still MALFORMED when email is missing or the plan is
        // "weekly". Fields are validated after the signature, and only some plan values pass;
        // "yearly" and "lifetime" appear in accepted tokens.
        byte[] noEmail = "{\"id\":\"L1\",\"plan\":\"yearly\",\"issued\":1,\"product\":\"android\"}".getBytes(StandardCharsets.UTF_8);
        assertSame(LicenseError.MALFORMED, error("SP1-" + b64(noEmail) + "." + b64(sign(privateKey, noEmail)), "tab", NOW));
        byte[] weekly = "{\"id\":\"L1\",\"email\":\"a@b.fr\",\"plan\":\"weekly\",\"issued\":1,\"product\":\"android\"}".getBytes(StandardCharsets.UTF_8);
        assertSame(LicenseError.MALFORMED, error("SP1-" + b64(weekly) + "." + b64(sign(privateKey, weekly)), "tab", NOW));
    }

    @Test
    public void expiresAtTheExpiryTime() {
        // The expiry equals NOW, so a token expires at that very second; one second earlier, at
        // NOW - 1, it is still valid.
        String token = token(",\"product\":\"android\",\"expires\":1750000000");
        assertSame(LicenseError.EXPIRED, error(token, "tab", NOW));
        assertEquals(ValidResult.class, LicenseVerifier.verifyLicense(token, publicKey, "tab", NOW - 1).getClass());
    }

    @Test
    public void holdsOnlyOnTheBoundDevice() {
        // A device field binds the token: device id "other" gives WRONG_DEVICE and "tab" passes.
        String token = token(",\"product\":\"android\",\"device\":\"tab\"");
        assertSame(LicenseError.WRONG_DEVICE, error(token, "other", NOW));
        assertEquals(ValidResult.class, LicenseVerifier.verifyLicense(token, publicKey, "tab", NOW).getClass());
    }

    @Test
    public void refusesOtherProductsAndPlatforms() {
        // A product other than "android" gives WRONG_PRODUCT for "pro" but NOT_ANDROID for "ios",
        // and a token with no product field is also NOT_ANDROID.
        assertSame(LicenseError.WRONG_PRODUCT, error(token(",\"product\":\"pro\""), "tab", NOW));
        assertSame(LicenseError.NOT_ANDROID, error(token(",\"product\":\"ios\""), "tab", NOW));
        assertSame(LicenseError.NOT_ANDROID, error(token(""), "tab", NOW));
    }
}
