/*
 * A function of two arguments that emits one piece of home content into the composer it receives,
 * chosen by kind, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 shows the network info, every other kind the settings button.
 */
public final class HomeContentUpdate implements Function2 {
  public final byte kind;
  public final Object target;
  public final int flags;

  public HomeContentUpdate(Object target, int flags, byte kind) {
    this.kind = kind;
    this.target = target;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object currentComposer, Object changed) {
    byte type = this.kind;
    Unit unit = Unit.INSTANCE;
    int flags = this.flags;
    Object target = this.target;
    // The second argument, changed, is ignored; the stored flags are used instead.
    switch (type) {
      case 0:
        NetworkSnapshot snapshot = (NetworkSnapshot) target;
        // Both branches force the low bit of flags on before passing it through updateChangedFlags.
        ContentComposables.networkInfo(snapshot, (Composer) currentComposer, ComposeOps.updateChangedFlags(flags | 1));
        return unit;
      default:
        // Any kind other than 0 treats target as a ResultProvider, so a mismatched target throws
        // ClassCastException.
        ResultProvider provider = (ResultProvider) target;
        ContentComposables.settingsButton(provider, (Composer) currentComposer, ComposeOps.updateChangedFlags(flags | 1));
        return unit;
    }
  }
}
