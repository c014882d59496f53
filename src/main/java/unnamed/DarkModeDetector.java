/*
 * Function1 that takes a Resources object and returns, as a boxed Boolean, whether its current
 * configuration is in night mode.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

/** Small functions chosen by kind. Kind 17: whether the resources are in night mode. */
public final class DarkModeDetector implements Function1 {
    public final byte kind;

    public DarkModeDetector(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Resources resources = (Resources) value;
        // The mask keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both give false; an argument that is not a Resources fails the
        // cast.
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
