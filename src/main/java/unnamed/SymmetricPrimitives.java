/*
 * Creates the two extendable-output digests once per instance and keeps them in final fields for
 * reuse.
 */
package unnamed;

/**
 * The ML-DSA symmetric primitives: SHAKE128 expands the matrix from its seed (168-byte blocks) and
 * SHAKE256 samples the short vectors (136-byte blocks).
 */
public final class SymmetricPrimitives {
    public final XofDigest uniformDigest = new XofDigest(128);
    public final XofDigest etaDigest = new XofDigest(256);
}
