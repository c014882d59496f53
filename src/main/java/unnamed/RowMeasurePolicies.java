/*
 * Supplies the row measure policy during composition: the default arrangement and alignment share
 * one static instance, while any other pair is cached in the composer's remembered slot and
 * rebuilt only when an argument is marked invalid or the slot is still Empty.
 */
package unnamed;

public abstract class RowMeasurePolicies {
  public static final RowMeasurePolicy DEFAULT;

  static {
    DEFAULT = new RowMeasurePolicy(ComposeSupport.defaultHorizontalArrangement, Alignments.verticalStart);
  }

  // Returns the shared default policy for the default arguments, otherwise a remembered one.
  public static final RowMeasurePolicy rememberRowMeasurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment, Composer composer, int changed) {
    if (arrangement.equals(ComposeSupport.defaultHorizontalArrangement) && ComposeSupport.areEqual(alignment, Alignments.verticalStart)) {
      // Each branch opens its own group key, so the default path reads and writes no slot.
      composer.startReplaceGroup(-1073830487);
      composer.end(false);
      return DEFAULT;
    }
    composer.startReplaceGroup(-1073779616);
    // invalid is 1 when the changed bits mark either argument as changed, or leave it open and
    // composer.changed returns true.
    int invalid = (((changed & 0xe) ^ 6) > 4 && composer.changed(arrangement) || (changed & 6) == 4 ? 1 : 0)
        | ((((changed & 0x70) ^ 0x30) <= 32 || !composer.changed(alignment)) && (changed & 0x30) != 32 ? 0 : 1);
    // A new slot reads as Empty, so the first composition on this path always builds the policy.
    Object cached = composer.rememberedValue();
    if (invalid != 0 || cached == RememberSlots.Empty) {
      cached = new RowMeasurePolicy(arrangement, alignment);
      composer.updateRememberedValue(cached);
    }
    RowMeasurePolicy policy = (RowMeasurePolicy) cached;
    // Both paths end the group they opened, keeping start and end calls paired.
    composer.end(false);
    return policy;
  }
}
