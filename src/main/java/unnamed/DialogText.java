/*
 * Composable text for the licence and trusted-Mac dialogs: kind picks both the string and whether
 * it is drawn as a title or as body text.
 */
package unnamed;

import app.ixredex.android.R;
import kotlin.jvm.functions.Function2;

/** The title or text of a confirmation dialog (a composable body): kinds 0 to 3 pick the string. */
public final class DialogText implements Function2 {
    public final byte kind;

    public DialogText(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        TextStyles styles = (TextStyles) c.consume(TypographyLocals.styles);
        Palette palette = (Palette) c.consume(MaterialLocals.palette);
        // Indexes 0 and 1 are the licence title and text, and 2 and 3 are the devices title and
        // text; any kind outside 0 to 3 makes the lookup throw.
        int[] ids = {R.string.dialog_license_title, R.string.dialog_license_text, R.string.dialog_devices_title, R.string.dialog_devices_text};
        // Even kinds are titles in the title style with an unspecified colour; odd kinds use the
        // body style in the secondary colour, so kind 3 is body text.
        boolean title = kind % 2 == 0;
        TextUtils.text(InsetsCompat.stringResource(ids[kind], c), ModifierCompanion.Empty, title ? styles.titleStyle : styles.bodyStyle,
                title ? ColorUtils.UNSPECIFIED : palette.secondaryContent, c);
        return null;
    }
}
