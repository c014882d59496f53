package org.bouncycastle.crypto.params;

import java.security.SecureRandom;

import unnamed.RandomParameters;
import unnamed.Checks;

public class HSSKeyGenerationParameters extends RandomParameters
{
    private final LMSParameters[] lmsParameters;

    public HSSKeyGenerationParameters(LMSParameters[] lmsParameters, SecureRandom random)
    {
        // Strength comes from the first level only. A null array fails here, and so does an empty
        // one, with an index exception before the length check runs.
        super(LMSParameters.calculateStrength(lmsParameters[0]), random);
        // Between 1 and 8 levels inclusive.
        if (lmsParameters.length == 0 || lmsParameters.length > 8)
        {
            Checks.fail("lmsParameters length should be between 1 and 8 inclusive");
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
        // Returns the caller's array itself, so changes to it are seen here.
        return lmsParameters;
    }
}
