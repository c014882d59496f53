package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/** Builds a Typeface from font files that a font provider returned. */
public final class TypefaceBuilder {
    public static final TypefaceBuilder INSTANCE = new TypefaceBuilder();

    public Typeface createFromFontInfo(Context context, FontFetchResult[] fonts) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        return TypefaceCompat.createFromFontInfo(context, null, infos, Typeface.NORMAL);
    }
}
