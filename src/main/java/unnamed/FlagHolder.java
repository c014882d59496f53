/*
 * Each flag is true when its bit is clear. For example, flags 1 gives flagOne false and flagTwo
 * true.
 */
package unnamed;

public abstract class FlagHolder {
    public final boolean flagOne;
    public final boolean flagTwo;

    public FlagHolder(int flags) {
        this.flagOne = (flags & 1) == 0;
        this.flagTwo = (flags & 2) == 0;
    }
}
