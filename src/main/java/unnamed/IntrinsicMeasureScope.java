package unnamed;

/** The scope intrinsic measurements run in (Compose's IntrinsicMeasureScope). */
public interface IntrinsicMeasureScope extends DensityScope {
}
