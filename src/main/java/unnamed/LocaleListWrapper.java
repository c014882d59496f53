/*
 * Wraps a list of LocaleItem. Two wrappers are equal only when they hold the same items in the
 * same order.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The device's locales, in order of preference. */
public final class LocaleListWrapper {
    /**
     * EMPTY wraps Collections.emptyList(), which cannot be changed.
     */
    public static final LocaleListWrapper EMPTY = new LocaleListWrapper(Collections.emptyList());
    public final List<LocaleItem> locales;

    /**
     * The list is kept as given, not copied, so later changes to it show up in equals, hashCode
     * and toString.
     */
    public LocaleListWrapper(List locales) {
        this.locales = locales;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListWrapper && locales.equals(((LocaleListWrapper) other).locales);
    }

    @Override
    public int hashCode() {
        return locales.hashCode();
    }

    @Override
    public String toString() {
        return "LocaleList(localeList=" + locales + ")";
    }
}
