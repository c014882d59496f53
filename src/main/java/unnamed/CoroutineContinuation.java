package unnamed;

/**
 * Stores the resume result and hands control back to node.process, which reads label to continue.
 */
public final class CoroutineContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final InteractiveNode node;

   public CoroutineContinuation(InteractiveNode node, Continuation2 continuation) {
      super(continuation);
      this.node = node;
   }

   @Override
   public final Object resumeWith(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.node.process(this);
   }
}
