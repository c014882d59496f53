/*
 * A static registry maps a parameter string to an oid and a name. paramKey builds that string from
 * the algorithm name, digest size, Winternitz parameter and length, and lookups must build it the
 * same way. For example, paramKey("SHA-256", 32, 16, 67) gives "SHA-256-32-16-67".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.crypto.Digest;

/**
 * The registered WOTS+ one-time signature parameter sets (RFC 8391), keyed by digest algorithm,
 * digest size, Winternitz parameter and signature length in hash values.
 */
public final class AlgorithmOid {
    /**
     * Filled by the static block when the class loads.
     */
    public static final Map<String, AlgorithmOid> REGISTRY = new HashMap<>();

    static {
        REGISTRY.put(paramKey("SHA-256", 32, 16, 67), new AlgorithmOid(0x01000001, "WOTSP_SHA2-256_W16"));
        REGISTRY.put(paramKey("SHA-512", 64, 16, 131), new AlgorithmOid(0x02000002, "WOTSP_SHA2-512_W16"));
        REGISTRY.put(paramKey("SHAKE128", 32, 16, 67), new AlgorithmOid(0x03000003, "WOTSP_SHAKE128_W16"));
        REGISTRY.put(paramKey("SHAKE256", 64, 16, 131), new AlgorithmOid(0x04000004, "WOTSP_SHAKE256_W16"));
    }

    public final int oid;
    public final String name;

    public AlgorithmOid(int oid, String name) {
        this.oid = oid;
        this.name = name;
    }

    public static String paramKey(String algorithm, int digestSize, int winternitz, int length) {
        return algorithm + "-" + digestSize + "-" + winternitz + "-" + length;
    }

    /**
     * Reads the name the digest reports, which must match the first part of a registry key for a
     * lookup to succeed.
     */
    public static String algorithmName(Digest digest) {
        return digest.getAlgorithmName();
    }

    /** Number of bits needed to write n; one more than floor(log2(n)) for n > 0. */
    public static int bitLength(int n) {
        // bitLength(16) is 32 - 27 = 5, bitLength(0) is 0, and any negative n gives 32.
        return 32 - Integer.numberOfLeadingZeros(n);
    }
}
