package unnamed;

public final class n3 implements e50 {
    public final p40 a;
    public final gl c;
    public final am0 d;
    public final e50 e;
    public final e50 g;
    public final e50 h;
    public final ub1 j;
    public final long k;
    public final long l;
    public final long m;
    public final long n;
    public final zt p;

    /**
     * The trailing int i is not stored.
     */
    public n3(p40 a, gl c, am0 d, e50 e, e50 g, e50 h, ub1 j, long k, long l, long m, long n, zt p, int i) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.p = p;
    }

    @Override
    public final Object h(Object p1, Object p2) {
        b60 composer = (b60) p1;
        int changed = fo.r0(1772599);
        rc0.b(this.a, this.c, this.d, this.e, this.g, this.h, this.j, this.k, this.l, this.m, this.n, this.p, composer, changed);
        return ip1.a;
    }
}
