/*
 * An immutable holder of five scroll settings. create and update hand the same five values to an
 * InteractiveNode, with null as the first argument in both calls. equals and hashCode cover all
 * five fields, so two elements with equal settings count as the same.
 */
package unnamed;

/**
 * Scrolling by drags (Compose's ScrollableElement). create builds a new InteractiveNode, and
 * update pushes these values into an existing one.
 */
final class NodeElement extends ModifierNodeBase {
   public final ScrollableState state;
   public final ScrollOrientation orientation;
   public final boolean enabled;
   public final boolean reverseDirection;
   public final FlingBehavior flingBehavior;

   public NodeElement(ScrollableState state, ScrollOrientation orientation, boolean enabled, boolean reverseDirection, FlingBehavior flingBehavior) {
      this.state = state;
      this.orientation = orientation;
      this.enabled = enabled;
      this.reverseDirection = reverseDirection;
      this.flingBehavior = flingBehavior;
   }

   @Override
   public final LayoutModifierBase create() {
      return new InteractiveNode(null, this.flingBehavior, this.orientation, this.state, this.enabled, this.reverseDirection);
   }

   /**
    * node is cast to InteractiveNode, so a node of any other type fails with ClassCastException.
    */
   @Override
   public final void update(LayoutModifierBase node) {

      ((InteractiveNode)node).updateNode(null, this.flingBehavior, this.orientation, this.state, this.enabled, this.reverseDirection);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NodeElement)) {
         return false;
      } else {
         NodeElement element = (NodeElement)other;
         // orientation is compared by identity, while state and flingBehavior use null-tolerant equality.
         return RuntimeChecks.equal(this.state, element.state) && this.orientation == element.orientation && this.enabled == element.enabled && this.reverseDirection == element.reverseDirection && RuntimeChecks.equal(this.flingBehavior, element.flingBehavior);
      }
   }

   /**
    * Combines the fields in the same order that equals compares them. A null flingBehavior adds 0
    * before the final multiplication by 31.
    */
   @Override
   public final int hashCode() {
      // state must be non-null here, because only flingBehavior is null-checked.
      int hash = this.state.hashCode() * 31;
      int combined = DataClassSupport.hashWith(DataClassSupport.hashWith((this.orientation.hashCode() + hash) * 961, 31, this.enabled), 961, this.reverseDirection);
      FlingBehavior flingBehavior = this.flingBehavior;
      return (combined + (flingBehavior != null ? flingBehavior.hashCode() : 0)) * 31;
   }
}
