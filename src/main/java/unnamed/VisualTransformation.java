package unnamed;

/** How a text field shows its text (Compose's VisualTransformation); the text is shown as it is here. */
public interface VisualTransformation {
}
