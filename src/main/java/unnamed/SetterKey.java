/*
 * Writes one of four properties of a SortableNode, picked by the kind fixed at construction; set
 * casts the value to that property's type.
 */
package unnamed;

/** Sets one property of the node being emitted. */
public final class SetterKey {
    final byte kind;

    SetterKey(byte kind) {
        this.kind = kind;
    }

    void set(SortableNode node, Object value) {
        // Any kind above 2 sets keyHash, and a value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                node.measurePolicy = (MeasurePolicy) value;
                break;
            case 1:
                node.setModifier((Modifier) value);
                break;
            case 2:
                node.locals = (LocalsMap) value;
                break;
            default:
                node.keyHash = (Integer) value;
                break;
        }
    }
}
