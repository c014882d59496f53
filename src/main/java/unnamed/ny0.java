package unnamed;

/** Gives the record to use for the next pass, reusing the previous one when it fits. */
public interface ny0 {
    oy0 obtain(oy0 previous);
}
