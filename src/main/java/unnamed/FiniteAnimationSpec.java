package unnamed;

/** An animation spec for one value. */
public interface FiniteAnimationSpec extends AnimationSpec {
}
