package unnamed;

public abstract class ConstantsHolder {
    public static final TernaryFunction instance;

    static {
        DefaultTernaryFunction function = DefaultTernaryFunction.INSTANCE;
        // Checks that the function takes three arguments before storing it.
        NodeUtils.checkArity(3, function);
        instance = function;
    }
}
