package unnamed;

/** API 35: the window set-up of API 30. */
public class Api35Styler extends Api30Styler {
}
