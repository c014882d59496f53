/*
 * Holds one int, a font-weight adjustment, as an immutable value. Equality and hash depend on that
 * int alone, so two instances with the same adjustment are interchangeable as map or set keys.
 */
package unnamed;

public final class AndroidFontResolveInterceptor implements ResolveInterceptor {
    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(int fontWeightAdjustment) {
        super();
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AndroidFontResolveInterceptor)) {
            return false;
        } else {
            return fontWeightAdjustment == ((AndroidFontResolveInterceptor) other).fontWeightAdjustment;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so an adjustment of 100 hashes to 100, which
        // keeps the hash consistent with equals.
        return Integer.hashCode(fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return DataClassSupport.closeWith(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), fontWeightAdjustment, ')');
    }
}
