package unnamed;

/** An animation spec for one value. */
public interface SpecProvider extends Sampler {
}
