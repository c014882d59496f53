package unnamed;

/**
 * Four operations selected by kind. Each declares one int argument and one or two object
 * arguments, which execute reads by index.
 */
public final class StackOp extends ss0 {
   public static final StackOp PUSH_TWO = new StackOp(1, 2, (byte)0);
   public static final StackOp PUSH_ONE = new StackOp(1, 1, (byte)1);
   public static final StackOp SET_TWO = new StackOp(1, 2, (byte)2);
   public static final StackOp SET_ONE = new StackOp(1, 1, (byte)3);
   public final byte kind;

   public StackOp(int ints, int objects, byte kind) {
      super(ints, objects);
      this.kind = kind;
   }

   @Override
   public void execute(w50 args, tb applier, wc1 slots, np0 rememberManager, ts0 errorContext) {
      // Kinds 2 and 3 both store a value in a slot: kind 2 finds it through the anchor in object
      // 1, kind 3 through slots.t. A new g60 is registered before storing. A replaced g60 goes to
      // rememberManager.f, and a replaced p01 has c() called.
      switch (this.kind) {
         case 0:
            Object created = ((p40)args.d(0)).a();
            v50 createdAnchor = (v50)args.d(1);
            int createdOffset = args.c(0);
            slots.S(slots.c(createdAnchor), created);
            applier.f(createdOffset, created);
            applier.d(created);
            return;
         case 1:
            v50 anchor = (v50)args.d(0);
            int insertOffset = args.c(0);
            applier.p();
            int anchorIndex = slots.c(anchor);
            applier.c(insertOffset, slots.B(anchorIndex));
            return;
         case 2:
            Object value = args.d(0);
            v50 valueAnchor = (v50)args.d(1);
            int valueOffset = args.c(0);
            if (value instanceof g60) {
               g60 holder = (g60)value;
               rememberManager.c.b(holder);
               ((xn0)rememberManager.g).a(holder);
            }

            Object previous = slots.I(slots.c(valueAnchor), valueOffset, value);
            if (previous instanceof g60) {
               rememberManager.f((g60)previous);
            } else if (previous instanceof p01) {
               ((p01)previous).c();
            }
            break;
         default:
            Object newValue = args.d(0);
            int slotOffset = args.c(0);
            if (newValue instanceof g60) {
               g60 newHolder = (g60)newValue;
               rememberManager.c.b(newHolder);
               ((xn0)rememberManager.g).a(newHolder);
            }

            Object replaced = slots.I(slots.t, slotOffset, newValue);
            if (replaced instanceof g60) {
               rememberManager.f((g60)replaced);
               return;
            }

            if (replaced instanceof p01) {
               ((p01)replaced).c();
            }
      }
   }

   @Override
   public v50 getTarget(w50 args) {
      // Returns the anchor that execute reads: object 1 for kind 0, object 0 for kind 1.
      switch (this.kind) {
         case 0:
            return (v50)args.d(1);
         case 1:
            return (v50)args.d(0);
         default:
            return super.getTarget(args);
      }
   }
}
