/*
 * Holds a shared do-nothing Function3 that ignores all three arguments and returns Unit, plus a
 * helper that runs Kotlin's arity check before a cast to a function type.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

/** Three-argument content that draws nothing. */
public final class DefaultTernaryFunction implements Function3 {
    public static final DefaultTernaryFunction INSTANCE = new DefaultTernaryFunction();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        return Unit.INSTANCE;
    }

    /** Fails unless function takes arity arguments (Kotlin's checked cast to a function type). */
    public static Object checkArity(int arity, Object function) {
        // The object is returned as given, so the caller casts that result once the check has
        // passed.
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
