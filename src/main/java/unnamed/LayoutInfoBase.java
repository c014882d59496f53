package unnamed;

/** What a coordinator keeps about its layout beyond its size. */
public abstract class LayoutInfoBase {
}
