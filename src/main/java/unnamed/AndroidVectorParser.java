/*
 * Reads typed attribute values for an XML-described vector and tracks which configuration changes
 * affect them. Each getter first asks the XML parser whether the attribute is present. It then
 * reads from the TypedArray and ORs that array's changing-configuration bits into config, so
 * config only ever gains bits. Equality, hashing and the text form use only the parser and config;
 * the path parser is held but never compared.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.TypedArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public final class AndroidVectorParser {
    /**
     * Bitmask of the configuration changes gathered from every TypedArray read so far; it starts
     * at 0 and only grows through addConfig.
     */
    public int config;
    public final PathParser pathParser;
    public final XmlPullParser xmlParser;

    public AndroidVectorParser(XmlResourceParser xmlResourceParser) {
        this.xmlParser = xmlResourceParser;
        this.config = 0;
        PathParser pathParser = new PathParser();
        // The path parser starts with a 64-slot float buffer.
        pathParser.values = new float[64];
        this.pathParser = pathParser;
    }

    /**
     * Returns the color of attribute attrName, read at index. A missing attribute, or a resource that
     * fails to inflate, yields ComplexColor(null, 0). Inflation errors are logged, not thrown.
     */
    public final ComplexColor getComplexColor(TypedArray typedArray, Resources.Theme theme, String attrName, int index) {
        ComplexColor inflate;
        if (TypedArrayUtils.hasAttribute(this.xmlParser, attrName)) {
            TypedValue typedValue = new TypedValue();
            // Reads the raw value so its type can decide between a literal color and a resource to
            // inflate.
            typedArray.getValue(index, typedValue);
            int type = typedValue.type;
            // color literal types are used as they are
            if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                inflate = new ComplexColor(null, typedValue.data);
                addConfig(typedArray.getChangingConfigurations());
                return inflate;
            }
            Resources resources = typedArray.getResources();
            // A value that is not a color literal is treated as a resource reference; 0 is the
            // fallback id when there is none.
            int resourceId = typedArray.getResourceId(index, 0);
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
        // Even the fallback path records the array's configuration bits, so all three exits update
        // config.
        addConfig(typedArray.getChangingConfigurations());
        return inflate;
    }

    /**
     * Keeps value when the parser lacks the attribute.
     */
    public final float getFloat(TypedArray typedArray, String attrName, int index, float value) {
        if (TypedArrayUtils.hasAttribute(this.xmlParser, attrName)) {
            value = typedArray.getFloat(index, value);
        }
        // Config bits are added whether or not the attribute was present.
        addConfig(typedArray.getChangingConfigurations());
        return value;
    }

    public final void addConfig(int changingConfigurations) {
        // Bitwise OR: config 0x1 plus 0x4 gives 0x5, and adding 0x4 again changes nothing.
        this.config = changingConfigurations | this.config;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AndroidVectorParser)) {
                return false;
            }
            AndroidVectorParser parser = (AndroidVectorParser) other;
            if (!Intrinsics.areEqual(this.xmlParser, parser.xmlParser) || this.config != parser.config) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal parsers get equal hashes.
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
