package unnamed;

/** API 29: the window set-up of API 28. */
public class Api29Styler extends Api28Styler {
}
