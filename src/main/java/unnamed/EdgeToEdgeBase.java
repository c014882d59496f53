package unnamed;

import android.view.View;
import android.view.Window;

/** Sets a window up to draw behind the system bars; each API level's styler adds its part. */
public abstract class EdgeToEdgeBase {
    /** Makes the bars transparent and gives their icons the contrast the styles ask for. */
    public abstract void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    /** Window settings applied once before the content is set; none below API 28. */
    public void apply(Window window) {
    }
}
