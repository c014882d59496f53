package unnamed;

/** A brush: paints with a colour or a shader. */
public interface BrushRef extends DrawStyle {
}
