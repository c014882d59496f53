/*
 * Describes four slot-table and node-tree edits that are replayed later from their recorded
 * arguments, with the kind byte choosing the branch. Each constant passes to Operation how many
 * int and object arguments it reads, and those counts match the reads made in execute. Kind 0
 * builds a node, records it in the slot table at its anchor, inserts it at an offset and pushes
 * it. Kind 1 pops the applier's current child, then inserts the node recorded at its anchor, so it
 * relies on a child left pushed, as kind 0 leaves one. Kinds 2 and 3 replace a slot value and
 * settle the value's remember and release bookkeeping.
 */
package unnamed;


public final class StackOp extends Operation {
   /**
    * The arguments are one int, which is the insert offset, and two objects: the ResultProvider
    * and the SlotAnchor.
    */
   public static final StackOp INSERT_NODE = new StackOp(1, 2, (byte)0);
   public static final StackOp POST_INSERT_NODE = new StackOp(1, 1, (byte)1);
   public static final StackOp UPDATE_ANCHORED_VALUE = new StackOp(1, 2, (byte)2);
   public static final StackOp UPDATE_VALUE = new StackOp(1, 1, (byte)3);
   /**
    * 0, 1 and 2 have their own branches in execute; 3, or any other value, takes the default
    * branch there. getTarget gives only 0 and 1 their own branches.
    */
   public final byte kind;

   public StackOp(int ints, int objects, byte kind) {
      super(ints, objects);
      this.kind = kind;
   }

   @Override
   public void execute(OperationArgs args, TreeApplier applier, SlotWriter slots, RememberManager rememberManager, Object errorContext) {
      // Kinds 2 and 3 both store a value in a slot: kind 2 finds it through the anchor in object
      // 1, kind 3 through slots.currentGroup. A new RememberObserverHolder is registered before storing. A replaced RememberObserverHolder goes to
      // rememberManager.forgetting, and a replaced ScopeUpdate has release() called.
      switch (this.kind) {
         case 0:
            Object created = ((ResultProvider)args.getObject(0)).provide();
            SlotAnchor createdAnchor = (SlotAnchor)args.getObject(1);
            int createdOffset = args.getInt(0);
            // The node is stored into the anchor's group before the applier sees it, so the slot
            // table already holds it at insertion time.
            slots.updateNode(slots.anchorIndex(createdAnchor), created);
            applier.insertChildTopDown(createdOffset, created);
            applier.pushChild(created);
            return;
         case 1:
            SlotAnchor anchor = (SlotAnchor)args.getObject(0);
            int insertOffset = args.getInt(0);
            // The pop happens before the insert, so the node goes into the parent that was current
            // before the matching push.
            applier.popChild();
            int anchorIndex = slots.anchorIndex(anchor);
            applier.insertChild(insertOffset, slots.node(anchorIndex));
            return;
         case 2:
            Object value = args.getObject(0);
            SlotAnchor valueAnchor = (SlotAnchor)args.getObject(1);
            int valueOffset = args.getInt(0);
            if (value instanceof RememberObserverHolder) {
               RememberObserverHolder holder = (RememberObserverHolder)value;
               // The holder is put on both the remembering and the abandoning lists.
               rememberManager.remembering.add(holder);
               rememberManager.abandoning.add(holder);
            }

            // set returns the value that was in the slot before, and that old value is then
            // released or forgotten.
            Object previous = slots.set(slots.anchorIndex(valueAnchor), valueOffset, value);
            if (previous instanceof RememberObserverHolder) {
               rememberManager.forgetting((RememberObserverHolder)previous);
            } else if (previous instanceof ScopeUpdate) {
               ((ScopeUpdate)previous).release();
            }
            break;
         default:
            Object newValue = args.getObject(0);
            int slotOffset = args.getInt(0);
            if (newValue instanceof RememberObserverHolder) {
               RememberObserverHolder newHolder = (RememberObserverHolder)newValue;
               rememberManager.remembering.add(newHolder);
               rememberManager.abandoning.add(newHolder);
            }

            // Without an anchor, the offset is taken relative to whatever group the writer
            // currently sits in.
            Object replaced = slots.set(slots.currentGroup, slotOffset, newValue);
            if (replaced instanceof RememberObserverHolder) {
               rememberManager.forgetting((RememberObserverHolder)replaced);
               return;
            }

            if (replaced instanceof ScopeUpdate) {
               ((ScopeUpdate)replaced).release();
            }
      }
   }

   @Override
   public SlotAnchor getTarget(OperationArgs args) {
      // Kinds 0 and 1 report the anchor they carry; kinds 2 and 3 defer to Operation.getTarget,
      // even though kind 2 also carries an anchor.
      switch (this.kind) {
         case 0:
            return (SlotAnchor)args.getObject(1);
         case 1:
            return (SlotAnchor)args.getObject(0);
         default:
            return super.getTarget(args);
      }
   }
}
