package unnamed;

import kotlin.jvm.internal.Lambda;

/** The base of the lambda classes, with their arity (Kotlin's Lambda). */
public abstract class LambdaBase extends Lambda<Object> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
