package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of ResultHolder.c so the call can be repeated with a new receiver.
 */
public final class FunctionInvoker implements Function2 {
   public final Function2 source;
   public final Function3 transform;
   public final Function2 first;
   public final Function2 second;
   public final Function2 third;
   public final Function2 fourth;
   public final Function2 fifth;
   public final boolean flag;
   public final Object context;
   public final Object handler;
   public final Function1 spec;
   public final ActionRef scope;
   public final Function2 sixth;
   public final Object state;
   public final int startIndex;
   public final int endIndex;

   public FunctionInvoker(
      Function2 source,
      Function3 transform,
      Function2 first,
      Function2 second,
      Function2 third,
      Function2 fourth,
      Function2 fifth,
      boolean flag,
      Object context,
      Object handler,
      Function1 spec,
      ActionRef scope,
      Function2 sixth,
      Object state,
      int startIndex,
      int endIndex
   ) {
      super();
      this.source = source;
      this.transform = transform;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.flag = flag;
      this.context = context;
      this.handler = handler;
      this.spec = spec;
      this.scope = scope;
      this.sixth = sixth;
      this.state = state;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
   }

   @Override
   public Object invoke(Object receiver, Object changed) {
      // The receiver must be a Composer; changed is ignored.
      Composer scopeRef = (Composer)receiver;
      // The lowest bit of the start value is always set: 4 becomes 5, 5 stays 5. The end value is
      // passed unchanged.
      int startFlags = ComposeOps.updateChangedFlags(this.startIndex | 1);
      int endFlags = ComposeOps.updateChangedFlags(this.endIndex);
      DecorationBoxes.decorationBox(this.source, this.transform, this.first, this.second, this.third, this.fourth, this.fifth, this.flag, this.context, this.handler, this.spec, this.scope, this.sixth, this.state, scopeRef, startFlags, endFlags);
      return Unit.INSTANCE;
   }
}
