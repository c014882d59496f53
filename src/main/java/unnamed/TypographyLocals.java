/*
 * Composition local whose default is TextStyles.DEFAULT; drawText reads its bodyStyle.
 */
package unnamed;

public abstract class TypographyLocals {
    public static final LocalKey styles = new LocalKey("LocalTypography", TextStyles.DEFAULT);
}
