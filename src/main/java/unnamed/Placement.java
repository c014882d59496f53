package unnamed;

/** How a scrollable keeps moving after a fling: the friction its velocity decays with. */
public final class Placement {
    public static final Placement DEFAULT = new Placement(0.015f);
    public final float friction;

    public Placement(float friction) {
        this.friction = friction;
    }
}
