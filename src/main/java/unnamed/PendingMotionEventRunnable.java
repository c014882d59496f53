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
         // Skips up and hover exit. Hover enter or move is resent as hover move, and anything
         // else as move.
         if (action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP) {
            hostView.sendSimulatedEvent(pending, action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER
                  ? MotionEvent.ACTION_HOVER_MOVE : MotionEvent.ACTION_MOVE, hostView.lastEventTime, false);
         }
      }
   }
}
