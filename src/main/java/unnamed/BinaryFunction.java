package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function. The callers name its method map, accept or invoke; each implementor
 * overrides one of them and the others lead to it.
 */
public interface BinaryFunction extends Function2<Object, Object, Object> {
    default Object map(Object first, Object second) {
        return accept(first, second);
    }

    default Object accept(Object first, Object second) {
        return invoke(first, second);
    }

    @Override
    default Object invoke(Object first, Object second) {
        return map(first, second);
    }
}
