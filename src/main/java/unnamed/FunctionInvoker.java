package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Holds every argument of ResultHolder.c so the call can be repeated with a new receiver.
 */
public final class FunctionInvoker implements BinaryFunction {
   public final BinaryFunction source;
   public final Function3 transform;
   public final BinaryFunction first;
   public final BinaryFunction second;
   public final BinaryFunction third;
   public final BinaryFunction fourth;
   public final BinaryFunction fifth;
   public final boolean flag;
   public final Object context;
   public final Object handler;
   public final Anchor spec;
   public final ActionRef scope;
   public final BinaryFunction sixth;
   public final Object state;
   public final int startIndex;
   public final int endIndex;

   public FunctionInvoker(
      BinaryFunction source,
      Function3 transform,
      BinaryFunction first,
      BinaryFunction second,
      BinaryFunction third,
      BinaryFunction fourth,
      BinaryFunction fifth,
      boolean flag,
      Object context,
      Object handler,
      Anchor spec,
      ActionRef scope,
      BinaryFunction sixth,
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
      // The receiver must be a ScopeRef; changed is ignored.
      ScopeRef scopeRef = (ScopeRef)receiver;
      // The lowest bit of the start value is always set: 4 becomes 5, 5 stays 5. The end value is
      // passed unchanged.
      int startFlags = ComposeOps.updateChangedFlags(this.startIndex | 1);
      int endFlags = ComposeOps.updateChangedFlags(this.endIndex);
      DecorationBoxes.decorationBox(this.source, this.transform, this.first, this.second, this.third, this.fourth, this.fifth, this.flag, this.context, this.handler, this.spec, this.scope, this.sixth, this.state, scopeRef, startFlags, endFlags);
      return Unit.INSTANCE;
   }
}
