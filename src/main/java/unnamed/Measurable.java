/*
 * What a MeasurePolicy gets for each child; getParentData gives the data that a parent reads about
 * the child.
 */
package unnamed;

/** A child that can be measured once and asked for its intrinsic sizes (Compose's Measurable). */
public interface Measurable {
    Placeable measure(long constraints);

    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);

    Object getParentData();
}
