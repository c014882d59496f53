/*
 * Handles a context menu item click in one of two ways chosen by kind. Kind 0 forwards the clicked
 * entry's key to the owning text menu's onItemClick. Any other kind launches a text
 * classification's intent through an immutable PendingIntent. Both paths report the click as
 * handled by returning true.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
  public final byte kind;
  public final Object target;
  public final Object payload;

  public MenuClickListener(Object target, Object payload, byte kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  @Override // android.view.MenuItem.OnMenuItemClickListener
  public final boolean onMenuItemClick(MenuItem menuItem) {
    try {
      byte kind = this.kind;
      Object payload = this.payload;
      Object target = this.target;
      switch (kind) {
        case 0:
          TextContextMenu owner = (TextContextMenu) target;
          TextContextMenuItem entry = (TextContextMenuItem) payload;
          owner.onItemClick.invoke(entry.key);
          return true;
        default:
          Context context = (Context) target;
          TextClassification textClassification = (TextClassification) payload;
          String text = textClassification.getText();
          // The request code is the text's hashCode, or 0 without text, and FLAG_UPDATE_CURRENT
          // makes a matching existing PendingIntent take the new extras.
          PendingIntent activity = PendingIntent.getActivity(
            context, text != null ? text.hashCode() : 0, textClassification.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
          int i = Build.VERSION.SDK_INT;
          // From API 34 options from ActivityOptionsApi34.allowBackgroundStart are passed and cancellation is only logged; below that,
          // cancellation propagates.
          if (i >= 34) {
            try {
              activity.send(ActivityOptionsApi34.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle());
            } catch (PendingIntent.CanceledException e) {
              Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
            }
          } else {
            activity.send();
          }
          return true;
      }
    } catch (Throwable e) {
      // Any throwable, including the checked PendingIntent.CanceledException from send, is
      // rethrown unchanged through generic erasure.
      throw rethrow(e);
    }
  }
}
