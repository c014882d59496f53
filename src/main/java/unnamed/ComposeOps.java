/*
 * Thin pass-throughs for generated code: set writes into the composer's current node, sp packs
 * sizes through TextUnits, and initialize and updateChangedFlags change nothing.
 */
package unnamed;

/** Node setters and unit helpers the emitted composables call. */
public abstract class ComposeOps {
    /** Sets a property of the node being emitted. */
    public static void set(SetterKey key, Composer composer, Object value) {
        // Needs a current node, as after createNode in ComposeSupport.startLayout.
        key.set(composer.currentNode(), value);
    }

    /** Runs a one-time property of a new node; nodes here get theirs when they are made. */
    public static void initialize(Composer composer, SetterRef initializer) {
    }

    /** A text size in sp, packed as a TextUnit. */
    public static long sp(int value) {
        return TextUnits.sp(value);
    }

    /** A letter spacing in sp, packed as a TextUnit. */
    public static long sp(double value) {
        // The double is narrowed to float before packing, so precision beyond float is lost.
        return TextUnits.sp((float) value);
    }

    /** The changed flags a restart block passes on: unchanged, since nothing here is skipped. */
    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
