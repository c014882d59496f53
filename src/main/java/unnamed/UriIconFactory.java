/*
 * createWithAdaptiveBitmapContentUri exists only from API 30, so callers must check the SDK level
 * first.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;

/** Icons from content URIs (API 30). */
public final class UriIconFactory {

    private UriIconFactory() {
    }

    public static Icon create(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
