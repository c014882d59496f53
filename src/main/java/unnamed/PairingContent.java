/*
 * Draws one part of the pairing dialog as a composable lambda, chosen by the kind fixed at
 * construction. Each call reads the Android context and the text styles from the composer's
 * locals, then emits text or a button; the buttons carry a TimedToggleTask built with the manager.
 */
package unnamed;

import android.content.Context;

import app.ixredex.android.R;
import kotlin.jvm.functions.Function2;

/**
 * The pairing dialog's parts, by kind: 0 title, 1 the Mac's name and the code, 2 Accepter,
 * 3 Refuser (TimedToggleTask kinds 1 and 0).
 */
public final class PairingContent implements Function2 {
    public final IxreDexManager manager;
    public final PairingRequest request;
    public final byte kind;

    public PairingContent(IxreDexManager manager, PairingRequest request, byte kind) {
        this.manager = manager;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Context context = (Context) c.consume(AndroidLocals.context);
        TextStyles styles = (TextStyles) c.consume(TypographyLocals.styles);
        // Any kind besides 0 and 1 falls to default and draws a button; only kind 2 gets the
        // accept label and task kind 1, every other value gets refuse and 0.
        switch (kind) {
            case 0:
                TextUtils.text(context.getString(R.string.pairing_title), ModifierCompanion.Empty, styles.titleStyle, ColorUtils.UNSPECIFIED, c);
                break;
            case 1:
                TextUtils.text(context.getString(R.string.pairing_text, request.name), ModifierCompanion.Empty, styles.bodyStyle,
                        ModifierUtils.currentTint(c), c);
                // 16 dp of space separates the name line from the code.
                Spacers.Spacer(c, SizeModifiers.height(ModifierCompanion.Empty, 16));
                // A six-character code is split in the middle for reading, so "123456" shows as
                // "123 456"; a code of any other length shows unchanged.
                String code = request.code.length() == 6 ? request.code.substring(0, 3) + " " + request.code.substring(3) : request.code;
                TextUtils.text(code, ModifierCompanion.Empty, styles.headlineStyle, ColorUtils.UNSPECIFIED, c);
                break;
            default:
                Buttons.button(context.getString(kind == 2 ? R.string.pairing_accept : R.string.pairing_refuse), kind == 2, true, false,
                        new TimedToggleTask(manager, (byte) (kind == 2 ? 1 : 0)), ModifierCompanion.Empty, c);
                break;
        }
        return null;
    }
}
