package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.TypedArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads attributes for one XML parser and ORs the changing-configuration mask of every TypedArray
 * it reads into config.
 */
public final class AndroidVectorParser {
    public int config;
    public final PathParser pathParser;
    public final XmlPullParser xmlParser;

    public AndroidVectorParser(XmlResourceParser xmlResourceParser) {
        this.xmlParser = xmlResourceParser;
        this.config = 0;
        PathParser pathParser = new PathParser();
        pathParser.values = new float[64];
        this.pathParser = pathParser;
    }

    /**
     * Returns the color for attribute str at index i. A missing attribute, or a resource that
     * fails to inflate, yields ComplexColor(null, 0). Inflation errors are logged, not thrown.
     */
    public final ComplexColor getComplexColor(TypedArray typedArray, Resources.Theme theme, String str, int i) {
        ComplexColor inflate;
        if (TypedArrayUtils.hasAttribute(this.xmlParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(i, typedValue);
            int i2 = typedValue.type;
            // color literal types are used as they are
            if (i2 >= 28 && i2 <= 31) {
                inflate = new ComplexColor(null, typedValue.data);
                addConfig(typedArray.getChangingConfigurations());
                return inflate;
            }
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(i, 0);
            try {
                inflate = ComplexColor.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                inflate = null;
            }
            if (inflate != null) {
                addConfig(typedArray.getChangingConfigurations());
                return inflate;
            }
        }
        inflate = new ComplexColor(null, 0);
        addConfig(typedArray.getChangingConfigurations());
        return inflate;
    }

    /**
     * Falls back to f when the parser lacks the attribute.
     */
    public final float getFloat(TypedArray typedArray, String str, int i, float f) {
        if (TypedArrayUtils.hasAttribute(this.xmlParser, str)) {
            f = typedArray.getFloat(i, f);
        }
        addConfig(typedArray.getChangingConfigurations());
        return f;
    }

    /**
     * Bits only accumulate; nothing here clears them.
     */
    public final void addConfig(int i) {
        this.config = i | this.config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AndroidVectorParser)) {
                return false;
            }
            AndroidVectorParser androidVectorParser = (AndroidVectorParser) obj;
            if (!Intrinsics.areEqual(this.xmlParser, androidVectorParser.xmlParser) || this.config != androidVectorParser.config) {
                return false;
            }
        }
        return true;
    }

    /**
     * config is mutable, so the hash changes as attributes are read. Equality needs the same
     * parser and the same mask.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.config) + (this.xmlParser.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidVectorParser(xmlParser=");
        sb.append(this.xmlParser);
        sb.append(", config=");
        return DataClassSupport.closeWith(sb, this.config, ')');
    }
}
