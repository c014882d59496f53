package unnamed;

/**
 * Holds node settings. create builds a new InteractiveNode, and update pushes these values
 * into an existing one.
 */
final class NodeElement extends ModifierNodeBase {
   public final ScrollableState owner;
   public final ScrollOrientation scope;
   public final boolean isEnabled;
   public final boolean isInteractive;
   public final FlingBehavior placement;

   public NodeElement(ScrollableState owner, ScrollOrientation scope, boolean isEnabled, boolean isInteractive, FlingBehavior placement) {
      this.owner = owner;
      this.scope = scope;
      this.isEnabled = isEnabled;
      this.isInteractive = isInteractive;
      this.placement = placement;
   }

   @Override
   public final LayoutModifierBase create() {
      // The first argument is always null, here and in update.
      return new InteractiveNode(null, this.placement, this.scope, this.owner, this.isEnabled, this.isInteractive);
   }

   @Override
   public final void update(LayoutModifierBase node) {

      ((InteractiveNode)node).updateNode(null, this.placement, this.scope, this.owner, this.isEnabled, this.isInteractive);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NodeElement)) {
         return false;
      } else {
         NodeElement element = (NodeElement)other;
         // scope is compared by identity, while owner and placement use null-tolerant equality.
         return RuntimeChecks.equal(this.owner, element.owner) && this.scope == element.scope && this.isEnabled == element.isEnabled && this.isInteractive == element.isInteractive && RuntimeChecks.equal(this.placement, element.placement);
      }
   }

   @Override
   public final int hashCode() {
      // owner must be non-null here, because only placement is null-checked.
      int hash = this.owner.hashCode() * 31;
      int combined = DataClassSupport.hashWith(DataClassSupport.hashWith((this.scope.hashCode() + hash) * 961, 31, this.isEnabled), 961, this.isInteractive);
      FlingBehavior placement = this.placement;
      return (combined + (placement != null ? placement.hashCode() : 0)) * 31;
   }
}
