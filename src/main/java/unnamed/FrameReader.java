/*
 * Reads length-prefixed frames from a stream, decrypts each one when a cipher context is set, and
 * splits off the first payload byte as an unsigned type. A frame is a 4-byte big-endian length
 * followed by that many bytes. The frame and decryption buffers are kept and grown across calls,
 * so the Frame returned refers to a buffer the next readFrame may overwrite. cipherState is
 * volatile and read once per frame, so a change takes effect at the next frame.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class FrameReader {
  public volatile CipherContext cipherState;
  public byte[] decryptBuffer;
  public final DataInputStream input;
  public byte[] frameBuffer;

  public FrameReader(InputStream in) {
    // The stream gets a 256 KiB read buffer; both reusable buffers start at 64 KiB.
    this.input = new DataInputStream(new BufferedInputStream(in, 262144));
    this.frameBuffer = new byte[65536];
    this.decryptBuffer = new byte[65536];
  }

  // Reads one length-prefixed frame and decrypts it when a cipher is set.
  public final Frame readFrame() {
    try {
      int length = this.input.readInt();
      // Only lengths 1 to 33554432 are accepted; the unsigned print shows a negative length such
      // as -1 as 4294967295.
      if (length <= 0 || length > 33554432) {
        throw new FrameException("bad frame length " + (length & 0xffffffffL), null);
      }
      byte[] frame = this.frameBuffer;
      if (frame.length < length) {
        int max = Math.max(length, 65536);
        // Growth doubles below 16777216: a 100000-byte frame gives a 200000-byte buffer, while
        // larger frames get exactly their length, so doubling stays under the 32 MiB cap.
        frame = new byte[max < 16777216 ? max * 2 : max];
        this.frameBuffer = frame;
      }
      this.input.readFully(frame, 0, length);
      CipherContext cipherState = this.cipherState;
      byte[] payload;
      if (cipherState != null) {
        byte[] decrypted = this.decryptBuffer;
        if (decrypted.length < length) {
          int max = Math.max(length, 65536);
          decrypted = new byte[max < 16777216 ? max * 2 : max];
          this.decryptBuffer = decrypted;
        }
        byte[] encrypted = this.frameBuffer;
        // Frames under 16 bytes are rejected as failed authentication before the cipher is
        // touched.
        if (length < 16) {
          throw new FrameException("authentication failed", null);
        }
        if (decrypted.length < length) {
          Checks.illegalArgument("output buffer too small");
          return null;
        }
        try {
          // The cipher is re-initialised for every frame.
          cipherState.cipher.init(Cipher.DECRYPT_MODE, cipherState.key, cipherState.nonceSpec());
          // length becomes the plaintext length from doFinal, and counter advances only after a
          // successful decrypt, so a failed frame leaves it unchanged.
          length = cipherState.cipher.doFinal(encrypted, 0, length, decrypted, 0);
          cipherState.counter += 1L;
        } catch (GeneralSecurityException e) {
          throw new FrameException("authentication failed", e);
        }
        payload = this.decryptBuffer;
      } else {
        payload = this.frameBuffer;
      }
      if (length < 1) {
        throw new FrameException("empty payload", null);
      }
      return new Frame(payload[0] & 0xff, payload, length - 1);
    } catch (Throwable thrown) {
      // Checked exceptions such as the EOFException from readInt leave unchanged and undeclared
      // through the generic rethrow.
      throw rethrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
