package unnamed;

import android.os.Looper;
import android.view.Choreographer;
import android.view.View;

/**
 * The types of receiver, argument and value depend on kind; a mismatch throws ClassCastException.
 */
public final class MultiCaseAction extends LambdaBase implements Anchor {
  public final byte kind;
  public final Object receiver;
  public final Object argument;

  public MultiCaseAction(Object self, Object h, byte type) {
    super(1);
    this.kind = type;
    this.receiver = self;
    this.argument = h;
  }

  @Override // unnamed.Anchor
  public final Object map(Object value) {
    byte type = this.kind;
    switch (type) {
      case 0:
        return new hb0((lg0) this.receiver, new l7((n7) this.argument, (byte) 0));
      case 1:
        hb0 holder = (hb0) this.receiver;
        // Sets holder.e, closes and clears under holder.c's lock, so other holders of that lock
        // see the whole change at once.
        synchronized (holder.c) {
          holder.e = true;
          do0 entries = holder.d;
          Object[] items = entries.a;
          int count = entries.d;
          for (int i = 0; i < count; i++) {
            // An entry whose get() returns null is skipped.
            jq0 ref = (jq0) ((hs1) items[i]).get();
            if (ref != null) {
              y01 connection = ref.b;
              if (connection != null) {
                connection.closeConnection();
                // Cleared so the same connection is never closed twice.
                ref.b = null;
              }
            }
          }
          holder.d.g();
        }
        el1 session = ((n7) this.argument).c;
        // Session cleanup runs after the lock is released.
        session.b.set(null);
        session.a.f();
        return ip1.a;
      case 2:
        iy0 popup = (iy0) this.receiver;
        popup.setPositionProvider((ly0) this.argument);
        popup.r();
        return new r7((byte) 0);
      case 3:
        b9 clock = (b9) this.receiver;
        c9 frameCallback = (c9) this.argument;
        Object lock = clock.g;
        synchronized (lock) {
          // Removed under clock.g's lock, the same lock guarding clock.j.
          clock.j.remove(frameCallback);
        }
        return ip1.a;
      case 4:
        Object choreographer = ((d9) this.receiver).c;
        ((Choreographer) choreographer).removeFrameCallback((c9) this.argument);
        return ip1.a;
      case 5:
        lw0 scope = (lw0) value;
        mw0 placeable = (mw0) this.receiver;
        // Depth is read before scope.f is called.
        float depth = ((pn) this.argument).c.g();
        scope.f(placeable);
        placeable.i0(yb0.c(0L, placeable.g), depth, null);
        return ip1.a;
      case 6:
        lw0.l((lw0) value, (mw0) this.receiver, ((ne) this.argument).t);
        return ip1.a;
      case 7:
        lw0.l((lw0) value, (mw0) this.receiver, ((ic1) this.argument).Z);
        return ip1.a;
      default:
        bm owners = (bm) value;
        gl content = (gl) this.argument;
        tu1 composition = (tu1) this.receiver;
        // Does nothing once composition.d is set.
        if (!composition.d) {
          mh0 lifecycleOwner = owners.c;
          View view = owners.a;
          oh0 lifecycle = lifecycleOwner.d();
          composition.g = content;
          if (composition.e == null) {
            // Lifecycle registration happens on the view's looper thread; from elsewhere it is
            // posted to the view.
            if (!sc0.g(Looper.myLooper(), view.getHandler().getLooper())) {
              view.post(new g5(composition, lifecycle, (byte) 6));
            } else {
              composition.e = lifecycle;
              lifecycle.a(composition);
            }
          } else if (lifecycle.c.compareTo(eh0.CREATED) >= 0) {
            mm original = composition.c;
            w5 wrapper = new w5(composition, owners, content);
            gl wrapped = new gl(-1723985096, true, wrapper);
            byte state;
            int reuse;
            // State is read and, when 1, reset to 0 under original.e's lock, so only one caller
            // takes the reuse path.
            synchronized (original.e) {
              state = original.H;
              if (state == 1) {
                reuse = 1;
              } else {
                reuse = 0;
              }
              if (reuse != 0) {
                original.H = (byte) 0;
                state = 0;
              }
            }
            // States 2 and 3 are reported through py0.b; content is still applied afterwards.
            if (state != 0) {
              py0.b(state != 1 ? state != 2 ? state != 3 ? "" : "The composition is disposed" : "A previous pausable composition for this composition was cancelled. This composition must be disposed." : "The composition should be activated before setting content.");
            }
            if (reuse != 0) {
              b60 composer = original.D;
              // z and y are held at 0 and true only while content is applied, then restored; a
              // changed z or a set F is reported.
              composer.z = 0;
              composer.y = true;
              original.a.a(original, wrapped);
              if (composer.F || composer.z != 0) {
                py0.a("Cannot disable reuse from root if it was caused by other groups");
              }
              composer.z = -1;
              composer.y = false;
            } else {
              original.a.a(original, wrapped);
            }
          }
        }
        return ip1.a;
    }
  }
}
