/*
 * Holds one operation's arguments in two arrays sized at construction; the getters index them
 * directly, so an index at or past the size throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

/** The int and object arguments of one recorded operation. */
public final class OperationArgs {
    public final int[] ints;
    public final Object[] objects;

    public OperationArgs(int ints, int objects) {
        this.ints = new int[ints];
        this.objects = new Object[objects];
    }

    public int getInt(int index) {
        return ints[index];
    }

    public Object getObject(int index) {
        return objects[index];
    }
}
