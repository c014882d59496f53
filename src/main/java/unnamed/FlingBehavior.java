/*
 * An immutable holder of one friction value; DEFAULT is a single shared instance.
 */
package unnamed;

/** How a scrollable keeps moving after a fling: the friction its velocity decays with. */
public final class FlingBehavior {
    public static final FlingBehavior DEFAULT = new FlingBehavior(0.015f);
    public final float friction;

    public FlingBehavior(float friction) {
        this.friction = friction;
    }
}
