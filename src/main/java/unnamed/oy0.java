package unnamed;

/** A record that an ny0 hands out. */
public interface oy0 {
}
