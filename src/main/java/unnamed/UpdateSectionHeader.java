/*
 * Captures SettingsSectionHeader's arguments so the composer can run it again; invoke ignores its
 * second argument and always returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of SettingsSectionHeader: composes it again with the same arguments. */
public final class UpdateSectionHeader implements Function2 {
    public final String title;
    public final boolean compact;
    public final ActionRef content;
    public final int changed;

    public UpdateSectionHeader(String title, boolean compact, ActionRef content, int changed) {
        this.title = title;
        this.compact = compact;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The lowest bit of changed is set on every restart call.
        SettingsContent.SettingsSectionHeader(title, compact, content, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
