/*
 * Wraps the Bouncy Castle SHAKEDigest: input is absorbed with update, then output is squeezed.
 * reset or squeezeFinal returns the digest to absorbing. The squeeze methods take offset before
 * out, unlike the library's out, offset, length order.
 */
package unnamed;

import org.bouncycastle.crypto.digests.SHAKEDigest;

/** A SHAKE extendable-output function that is absorbed into and then squeezed. */
public final class XofDigest {
    private final SHAKEDigest shake;

    /** bitLength is 128 or 256, for SHAKE128 or SHAKE256. */
    public XofDigest(int bitLength) {
        // SHAKEDigest rejects any other size with IllegalArgumentException.
        this.shake = new SHAKEDigest(bitLength);
    }

    public void reset() {
        shake.reset();
    }

    public void update(byte b) {
        shake.update(b);
    }

    public void update(byte[] in, int offset, int length) {
        shake.update(in, offset, length);
    }

    /** Writes the next length output bytes to out at offset; more can be squeezed later. */
    public void squeeze(int offset, byte[] out, int length) {
        // Output continues the same stream, so two squeezes of 16 bytes give the same bytes as one
        // squeeze of 32.
        shake.doOutput(out, offset, length);
    }

    /** Writes length output bytes to out at offset and resets the digest. */
    public void squeezeFinal(int offset, byte[] out, int length) {
        shake.doFinal(out, offset, length);
    }
}
