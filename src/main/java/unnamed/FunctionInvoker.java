package unnamed;

/**
 * Holds every argument of ResultHolder.c so the call can be repeated with a new receiver.
 */
public final class FunctionInvoker implements BinaryFunction {
   public final BinaryFunction source;
   public final f50 transform;
   public final BinaryFunction first;
   public final BinaryFunction second;
   public final BinaryFunction third;
   public final BinaryFunction fourth;
   public final BinaryFunction fifth;
   public final boolean flag;
   public final xj1 context;
   public final uj1 handler;
   public final a50 spec;
   public final ActionRef scope;
   public final BinaryFunction sixth;
   public final st0 state;
   public final int startIndex;
   public final int endIndex;

   public FunctionInvoker(
      BinaryFunction source,
      f50 transform,
      BinaryFunction first,
      BinaryFunction second,
      BinaryFunction third,
      BinaryFunction fourth,
      BinaryFunction fifth,
      boolean flag,
      xj1 context,
      uj1 handler,
      a50 spec,
      ActionRef scope,
      BinaryFunction sixth,
      st0 state,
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
      int startFlags = fo.r0(this.startIndex | 1);
      int endFlags = fo.r0(this.endIndex);
      ResultHolder.c(this.source, this.transform, this.first, this.second, this.third, this.fourth, this.fifth, this.flag, this.context, this.handler, this.spec, this.scope, this.sixth, this.state, scopeRef, startFlags, endFlags);
      return ip1.a;
   }
}
