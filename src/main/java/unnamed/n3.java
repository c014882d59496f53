package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class n3 implements Function2 {
    public final ResultProvider a;
    public final ActionRef c;
    public final Modifier d;
    public final ActionRef e;
    public final ActionRef g;
    public final ActionRef h;
    public final Object j;
    public final long k;
    public final long l;
    public final long m;
    public final long n;
    public final Object p;

    /**
     * The trailing int i is not stored.
     */
    public n3(ResultProvider a, ActionRef c, Modifier d, ActionRef e, ActionRef g, ActionRef h, Object j, long k, long l, long m, long n, Object p, int i) {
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
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ComposeOps.updateChangedFlags(1772599);
        Dispatch.showDialog(this.a, this.c, this.d, this.e, this.g, this.h, this.j, this.k, this.l, this.m, this.n, this.p, composer, changed);
        return Unit.INSTANCE;
    }
}
