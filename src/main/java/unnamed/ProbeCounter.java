package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out layout node ids. */
public abstract class ProbeCounter {
    public static final AtomicInteger counter = new AtomicInteger();
}
