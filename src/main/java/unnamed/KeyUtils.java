package unnamed;

public abstract class KeyUtils {
    public static VectorIcon cachedKeyboardArrow;
}
