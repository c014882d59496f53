package unnamed;

/** The no-argument function under its obfuscated name: a() is ResultProvider.provide(). */
public interface p40 extends ResultProvider {
    Object a();

    @Override
    default Object provide() {
        return a();
    }
}
