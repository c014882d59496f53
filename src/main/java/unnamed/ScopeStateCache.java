package unnamed;

public abstract class ScopeStateCache {
  public static final n31 DEFAULT;

  static {
    DEFAULT = new n31(sc0.e, d3.n);
  }

  // Returns the shared default policy for the default arguments, otherwise a remembered one.
  public static final n31 rememberScopeState(zb arrangement, ge alignment, b60 composer, int changed) {
    if (arrangement.equals(sc0.e) && sc0.g(alignment, d3.n)) {
      // Each branch opens its own group key, so the default path reads and writes no slot.
      composer.W(-1073830487);
      composer.q(false);
      return DEFAULT;
    }
    composer.W(-1073779616);
    // invalid is 1 when the changed bits mark either argument as changed, or leave it open and
    // composer.f returns true.
    int invalid = (((changed & 0xe) ^ 6) > 4 && composer.f(arrangement) || (changed & 6) == 4 ? 1 : 0)
        | ((((changed & 0x70) ^ 0x30) <= 32 || !composer.f(alignment)) && (changed & 0x30) != 32 ? 0 : 1);
    Object cached = composer.L();
    if (invalid != 0 || cached == dm.a) {
      cached = new n31(arrangement, alignment);
      composer.f0(cached);
    }
    n31 policy = (n31) cached;
    composer.q(false);
    return policy;
  }
}
