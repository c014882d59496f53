/*
 * Holds shared layout constants: a default padding of 12, 8, 12, 8, a minimum size of 58 by 40,
 * and wrap-content layout params. Its static initializer also validates PaintFactory.endPadding.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class LayoutDefaults {
  public static final PaddingSet DEFAULT_PADDING;

  public static final float MIN_WIDTH;

  public static final float MIN_HEIGHT;

  /** How an activity's content view is added: it takes the size it measures. */
  public static final ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(-2, -2);

  static {
    float startPadding = PaintFactory.startPadding;
    float endPadding = PaintFactory.endPadding;

    new PaddingSet(startPadding, 8.0f, endPadding, 8.0f);

    // Written as !(x >= 0) so NaN fails as well as negative values.
    if (!(endPadding >= 0.0f)) {
      ArgumentChecks.fail("Padding must be non-negative");
    }

    DEFAULT_PADDING = new PaddingSet(12f, 8f, 12f, 8f);
    MIN_WIDTH = 58f;
    MIN_HEIGHT = 40f;
  }
}
