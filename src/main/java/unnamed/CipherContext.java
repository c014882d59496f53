/*
 * Holds the AES key, one GCM cipher instance and a frame counter for one direction. nonceSpec
 * builds the 12-byte nonce from the counter's current value, so a caller advances the counter
 * between frames.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One direction of a session: AES-256-GCM with a 16-byte tag, the nonce being 4 zero bytes and the
 * frame counter as a big-endian u64. The counter advances after each frame, so no nonce repeats.
 */
public final class CipherContext {
    public final Cipher cipher;
    public final Key key;
    public long counter;

    public CipherContext(byte[] key) {
        // A SecretKeySpec does not check the key length; a key that is not a valid AES length
        // fails when the cipher is initialised.
        this.key = new SecretKeySpec(key, "AES");
        try {
            // A missing algorithm is turned into an unchecked exception, so constructing the
            // object never throws a checked exception.
            this.cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public AlgorithmParameterSpec nonceSpec() {
        // The 12-byte buffer starts as zeros, and the counter is written big-endian at bytes 4 to
        // 11. A counter of 1 gives eleven zero bytes and then 01; 128 is the tag length in bits.
        return new GCMParameterSpec(128, ByteBuffer.allocate(12).putLong(4, counter).array());
    }
}
