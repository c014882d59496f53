/*
 * Holds the per-level LMS parameters and the random source for HSS key generation. The strength
 * given to the base class is computed from the first level's parameters, and getDepth reports how
 * many levels there are.
 */
package org.bouncycastle.crypto.params;

import java.security.SecureRandom;

import org.bouncycastle.pqc.crypto.lms.LMSParameters;

import unnamed.RandomParameters;
import kotlin.jvm.internal.Intrinsics;

public class HSSKeyGenerationParameters extends RandomParameters
{
    private final LMSParameters[] lmsParameters;

    public HSSKeyGenerationParameters(LMSParameters[] lmsParameters, SecureRandom random)
    {
        super(RandomParameters.calculateStrength(lmsParameters[0]), random);
        // For example, three levels are accepted, while nine are rejected with an
        // IllegalArgumentException.
        if (lmsParameters.length == 0 || lmsParameters.length > 8)
        {
            Intrinsics.throwIllegalArgument("lmsParameters length should be between 1 and 8 inclusive");
            throw null;
        }
        this.lmsParameters = lmsParameters;
    }

    public int getDepth()
    {
        return lmsParameters.length;
    }

    public LMSParameters[] getLmsParameters()
    {
        return lmsParameters;
    }
}
