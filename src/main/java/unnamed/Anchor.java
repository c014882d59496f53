package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function. The decompiled callers name its method apply, map or test; each
 * implementor overrides one of them and the others lead to it.
 */
public interface Anchor extends Function1<Object, Object> {
    default Object apply(Object value) {
        return map(value);
    }

    default Object map(Object value) {
        return test(value);
    }

    default Object test(Object value) {
        return apply(value);
    }

    @Override
    default Object invoke(Object value) {
        return apply(value);
    }
}
