/*
 * Publishes DefaultTernaryFunction.INSTANCE as a Function3 after checkArity(3, ...) runs once
 * during class initialization.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class ConstantsHolder {
    public static final Function3 instance;

    static {
        DefaultTernaryFunction function = DefaultTernaryFunction.INSTANCE;
        DefaultTernaryFunction.checkArity(3, function);
        instance = function;
    }
}
