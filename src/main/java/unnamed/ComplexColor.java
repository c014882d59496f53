/*
 * Holds either a shader or an ARGB int. inflate only ever fills the colour, taking a colour state
 * list's default so that a selector resource resolves to a single value.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

/** A colour that may be a shader (a gradient) or a plain colour (androidx's ComplexColorCompat). */
public final class ComplexColor {
    public final Shader shader;
    public final int color;

    public ComplexColor(Shader shader, int color) {
        this.shader = shader;
        this.color = color;
    }

    /** The colour of a colour resource (a plain colour or a selector's default). */
    public static ComplexColor inflate(Resources resources, int id, Resources.Theme theme) {
        ColorStateList colors = resources.getColorStateList(id, theme);
        // The shader is always null here, so callers of inflate read color.
        return new ComplexColor(null, colors.getDefaultColor());
    }
}
