package unnamed;

/** CopyOperator's record: a counter a, its generation b, and the values c to f carried between generations. */
public final class as1 implements oy0 {
    public int a;
    public int b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
