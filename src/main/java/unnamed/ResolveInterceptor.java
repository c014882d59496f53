package unnamed;

/** Adjusts how fonts are resolved (Compose's PlatformResolveInterceptor). */
public interface ResolveInterceptor {
}
