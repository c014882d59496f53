package unnamed;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;

public final class ThrottleGate {

   public boolean ready;
   public final Function1 delegate;
   public final Object lock;
   public final ArrayDeque buffer;
   public long lastTimestamp;

   public ThrottleGate(Function1 delegate) {

      this.delegate = delegate;
      this.lock = new Object();
      this.buffer = new ArrayDeque();
      // Half of Long.MIN_VALUE keeps now - lastTimestamp from overflowing, so the first call
      // passes.
      this.lastTimestamp = Long.MIN_VALUE / 2;
   }

   public final boolean shouldEmit() {
      long now = ((Number) UptimeClock.shared.read()).longValue();
      // At most one emit per 1000 units of the uptime clock.
      if (now - this.lastTimestamp < 1000L) {
         return false;
      } else {
         this.lastTimestamp = now;
         return true;
      }
   }
}
