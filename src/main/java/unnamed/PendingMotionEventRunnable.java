package unnamed;

import android.view.MotionEvent;

public final class PendingMotionEventRunnable implements Runnable {

   public final ComposeHost view;


   public PendingMotionEventRunnable(ComposeHost view) {

      this.view = view;
   }

   @Override
   public final void run() {
      ComposeHost hostView = this.view;
      // Removes any other pending posts of this runnable before handling the event.
      hostView.removeCallbacks(this);

      MotionEvent pending = hostView.previousMotionEvent;
      if (pending != null) {
         int action = pending.getActionMasked();
         // Skips up (1) and hover exit (10). Hover enter or move (9, 7) is resent as hover move
         // (7), and anything else as move (2).
         if (action != 10 && action != 1) {
            hostView.sendSimulatedEvent(pending, action == 7 || action == 9 ? 7 : 2, hostView.lastEventTime, false);
         }
      }
   }
}
