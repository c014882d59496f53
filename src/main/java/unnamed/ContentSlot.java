/*
 * The single shared receiver handed to content lambdas; the private constructor keeps it unique.
 */
package unnamed;

/** The receivers content lambdas get: the scope of the layout they are in. */
public final class ContentSlot {
    public static final ContentSlot Content = new ContentSlot();

    private ContentSlot() {
    }
}
