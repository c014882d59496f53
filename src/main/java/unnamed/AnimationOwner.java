/*
 * Holds the animations in a growable list that it creates itself and never replaces.
 */
package unnamed;

import java.util.ArrayList;

/** Runs a set of animations together (Compose's InfiniteTransition). */
public final class AnimationOwner {
    public final ArrayList<AnimatedFloatState> animations = new ArrayList<>();
}
