/*
 * Static helpers over Bouncy Castle that both ends run the same way: deriveSalt hashes the two
 * hellos, deriveKey stretches a shared secret with that salt, buildTranscript forms the message to
 * sign, and verifySignature checks a peer's Ed25519 signature over it. Each call builds fresh
 * digest, generator or signer objects, so calls share no state besides RANDOM.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

/**
 * The pairing's primitives, the same on both ends: the salt is SHA-256 over the Mac's hello then
 * the receiver's, keys come from HKDF-SHA256, and each end signs the salt followed by its role.
 */
public final class PairingCrypto {
    public static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Private so the class is only used through its static members.
     */
    private PairingCrypto() {
    }

    /** peerHello is the sender's hello body, localHello the receiver's. */
    public static byte[] deriveSalt(byte[] peerHello, byte[] localHello) {
        SHA256Digest digest = new SHA256Digest();
        // The order is part of the result: swapping the arguments gives a different salt, so both
        // ends must pass the sender's hello first.
        digest.update(peerHello, 0, peerHello.length);
        digest.update(localHello, 0, localHello.length);
        // 32 bytes is SHA-256's output size.
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    public static byte[] deriveKey(byte[] secret, byte[] salt, byte[] info, int length) {
        HKDFBytesGenerator generator = new HKDFBytesGenerator(new SHA256Digest());
        // HKDF extracts with the salt and expands with info; the same secret, salt and info always
        // give the same bytes, while a different info gives an unrelated key.
        generator.init(new HKDFParameters(secret, salt, info));
        byte[] out = new byte[length];
        generator.generateBytes(out, 0, length);
        return out;
    }

    public static byte[] buildTranscript(byte[] salt, byte[] role) {
        // The result is salt then role with nothing between: a 32-byte salt and a 6-byte role give
        // 38 bytes, the role last.
        ByteArrayOutputStream out = new ByteArrayOutputStream(salt.length + role.length);
        out.write(salt, 0, salt.length);
        out.write(role, 0, role.length);
        return out.toByteArray();
    }

    /** Checks an Ed25519 signature of message by publicKey. */
    public static boolean verifySignature(byte[] publicKey, byte[] message, byte[] signature) {
        Ed25519Signer verifier = new Ed25519Signer();
        // false selects verifying; the key is the 32 bytes starting at offset 0 of publicKey.
        verifier.init(false, new Ed25519PublicKeyParameters(publicKey, 0));
        verifier.update(message, 0, message.length);
        // A signature that does not match gives false rather than an exception.
        return verifier.verifySignature(signature);
    }
}
