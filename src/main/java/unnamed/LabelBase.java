package unnamed;

/** The base of labelled values (NamedString). */
public abstract class LabelBase {
}
