// NEEDS-MERGE: owned by UIF (created early: SettingsContent caches its chevron here)
package unnamed;

public abstract class KeyUtils {
    public static VectorIcon cachedKeyboardArrow;
}
