/*
 * A Kotlin function reference. Its invoke casts the bound receiver to IxreDexManager and the
 * argument to Socket, calls accept and returns Unit; an argument of any other type fails the cast.
 */
package unnamed;

import java.net.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function references by kind; 2 is IxreDexManager::accept, given each accepted socket. */
public final class AcceptReference extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public AcceptReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        ((IxreDexManager) receiver).accept((Socket) argument);
        return Unit.INSTANCE;
    }
}
