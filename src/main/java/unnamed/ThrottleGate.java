/*
 * Keeps a key-frame predicate, a lock and a frame buffer. shouldRequestKeyFrame allows at most one
 * request per 1000 UptimeClock units.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ThrottleGate {

   public boolean waitingForKeyFrame;
   public final Function1 isKeyFrame;
   public final Object lock;
   public final RingBuffer frames;
   public long lastTimestamp;

   public ThrottleGate(Function1 isKeyFrame) {

      this.isKeyFrame = isKeyFrame;
      this.lock = new Object();
      this.frames = new RingBuffer();
      // Starts far in the past, so the first call returns true. Halving Long.MIN_VALUE keeps now
      // minus this value from overflowing.
      this.lastTimestamp = Long.MIN_VALUE / 2;
   }

   public final boolean shouldRequestKeyFrame() {
      long now = ((Number) UptimeClock.shared.read()).longValue();
      if (now - this.lastTimestamp < 1000L) {
         return false;
      } else {
         this.lastTimestamp = now;
         return true;
      }
   }
}
