/*
 * Keeps a start and an end Side, each with one Handle whose slot may be null, plus two alignments;
 * getMapper returns currentMapper, not mapper.
 */
package unnamed;

/**
 * The anchoring state of a layout's edges, and the alignment it was laid out with (mapper)
 * against the one it has now (getMapper).
 */
public final class LayoutState {
    public final Side start = new Side();
    public final Side end = new Side();
    public BiasAlignment mapper;
    public BiasAlignment currentMapper;

    public BiasAlignment getMapper() {
        return currentMapper;
    }

    /** One edge: the handle that may hold its anchor. */
    public static final class Side {
        public final Handle handle = new Handle();
    }

    public static final class Handle {
        public AnchorSlot slot;
    }
}
