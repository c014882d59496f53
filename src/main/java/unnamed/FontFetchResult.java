package unnamed;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/** The font file that a font provider returned: its result code (0 = OK) and its content Uri. */
public final class FontFetchResult {
    public final int statusCode;
    public final Uri fontId;
    public final FontsContractCompat.FontInfo info;

    public FontFetchResult(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.statusCode = info.getResultCode();
        this.fontId = info.getUri();
    }
}
