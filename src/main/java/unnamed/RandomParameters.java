/*
 * Base for parameters that carry a security strength and a random source. The source is obtained
 * through CryptoServicesRegistrar rather than stored as passed.
 */
package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.pqc.crypto.lms.LMSParameters;

public abstract class RandomParameters {
    private SecureRandom random;
    private int strength;

    public RandomParameters(int strength, SecureRandom random) {
        this.random = CryptoServicesRegistrar.getSecureRandom(random);
        this.strength = strength;
    }

    public SecureRandom getRandom() {
        return this.random;
    }

    public int getStrength() {
        return this.strength;
    }

    // An LMS tree's strength in bits: 8 per byte of its hash output.
    public static int calculateStrength(LMSParameters parameters) {
        // Example: a parameter set whose M is 32 gives a strength of 256.
        return parameters.getLMSigParam().getM() * 8;
    }
}
