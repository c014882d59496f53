package unnamed;

public abstract class AppLocals {
    public static final LocalKey deviceLocal = new LocalKey("LocalKeyboard", null);
}
