package unnamed;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.crypto.Digest;
import kotlin.jvm.functions.Function2;

/** Minimal JSON reader. JSON objects become {@link LinkedHashMap}, arrays {@link ArrayList},
 * strings String, numbers Long/Double, and booleans/null keep java.lang form. Malformed input
 * fails with {@link FrameException}. The same class also offsets indices for a wrapped
 * {@link TreeApplier} and delegates timing to a wrapped {@link VectorizedFloatSpec}. */
public final class JsonParser implements TreeApplier, TimedSpec {
    /**
     * Holds a String when parsing, a TreeApplier when offsetting, a VectorizedFloatSpec for timing, or
     * a Digest. Each method casts to the role it needs, so a call on an instance built for
     * another role throws ClassCastException.
     */
    public final Object input;
    public int position;
    public int depth;

    public JsonParser(String input) {
        this.input = input;
    }

    /**
     * Offsetting wrapper. While depth is 0, indices passed on are shifted by position. pushChild and
     * popChild track depth, so indices at nested levels pass through unshifted.
     */
    public JsonParser(TreeApplier input, int position) {
        this.input = input;
        this.position = position;
    }

    public JsonParser(int positions, int rebuildBounds, EasingCurve source) {
        this.position = positions;
        this.depth = rebuildBounds;
        this.input = new VectorizedFloatSpec(new DelayedEasing(positions, rebuildBounds, source));
    }

    public JsonParser(int digestSize, Digest digest) {
        this.input = digest;
        this.position = digestSize;

        // depth is messageLength plus one plus a term derived from the bit length of messageLength
        // * 15.
        int messageLength = (int) Math.ceil((double) (digestSize * 8) / (AlgorithmOid.bitLength(16) - 1));
        this.depth = (int) Math.floor((AlgorithmOid.bitLength(messageLength * 15) - 1) / (AlgorithmOid.bitLength(16) - 1)) + 1 + messageLength;

        String algorithm = AlgorithmOid.algorithmName(digest);
        // Construction fails when no OID is registered for this algorithm, digest size, the value
        // 16 and the derived depth.
        if ((AlgorithmOid) AlgorithmOid.REGISTRY.get(AlgorithmOid.paramKey(algorithm, digestSize, 16, this.depth)) == null) {
            Intrinsics.throwIllegalArgument("cannot find OID for digest algorithm: ".concat(algorithm));
            throw null;
        }
    }

    /**
     * Offset applies only at the top level, as in moveChildren, insertChildTopDown and insertChild.
     */
    @Override
    public final void removeChildren(int i, int i2) {
        int i3 = 0;
        if (this.depth == 0) {
            i3 = this.position;
        }
        ((TreeApplier) this.input).removeChildren(i + i3, i2);
    }

    public final boolean isAtEnd() {
        return this.position >= ((String) this.input).length();
    }

    /** Consumes the given JSON literal or throws FrameException. */
    public final void expectLiteral(String literal, Boolean unused) throws FrameException {
        // startsWith with an offset is false when the literal runs past the end. A truncated input
        // such as "tru" therefore fails here, not with an index error.
        if (!((String) this.input).startsWith(literal, this.position)) {
            throw new FrameException(HashCombiner.concat("bad JSON literal at ", this.position), null);
        }
        this.position += literal.length();
    }

    public final void skipWhitespace() {
        String str = (String) this.input;
        while (this.position < str.length()) {
            char charAt = str.charAt(this.position);
            // Only these four JSON whitespace characters are skipped. Any other space stops the
            // scan and fails later as bad JSON.
            boolean isJsonWhitespace = charAt == ' ' || charAt == '\n' || charAt == '\r' || charAt == '\t';
            if (!isJsonWhitespace) {
                return;
            }
            this.position++;
        }
    }

    @Override
    public final void moveChildren(int i, int i2, int i3) {
        int i4 = 0;
        if (this.depth == 0) {
            i4 = this.position;
        }
        ((TreeApplier) this.input).moveChildren(i + i4, i2 + i4, i3);
    }

    @Override
    public final int getDelayMillis() {
        return this.depth;
    }

    /**
     * Reads one value starting at position and leaves position just past it. Leading whitespace
     * must already be skipped. Arrays and objects raise depth, capped at 64 levels, and lower it
     * on a normal close. After an exception, position and depth stay where parsing stopped.
     */
    public final Serializable readValue() throws FrameException {
        String str = (String) this.input;
        if (isAtEnd()) {
            throw new FrameException("unexpected end of JSON", null);
        }
        char charAt = str.charAt(this.position);
        switch(charAt){
            case '"':
                return readString();
            case '[':
                this.depth++;
                if (this.depth > 64) {
                    throw new FrameException("JSON too deep", null);
                }
                this.position++;
                ArrayList<Object> arrayList = new ArrayList<>();
                skipWhitespace();
                // An empty array such as "[]" or "[ ]" takes the else branch. In "[1,]" the ']'
                // reaches readValue and is rejected there as bad JSON.
                if (this.position >= str.length() || str.charAt(this.position) != ']') {
                    do {
                        skipWhitespace();
                        arrayList.add(readValue());
                        skipWhitespace();
                        if (isAtEnd()) {
                            throw new FrameException("unterminated array", null);
                        }
                        char charAt2 = str.charAt(this.position);
                        if (charAt2 != ',') {
                            if (charAt2 == ']') {
                                this.position++;
                                this.depth--;
                                return arrayList;
                            }
                            throw new FrameException(HashCombiner.concat("',' or ']' expected at ", this.position), null);
                        }
                        this.position++;
                    } while (true);
                } else {
                    this.position++;
                    this.depth--;
                    return arrayList;
                }
            case '{':
                this.depth++;
                if (this.depth > 64) {
                    throw new FrameException("JSON too deep", null);
                }
                this.position++;
                LinkedHashMap<Object, Object> linkedHashMap = new LinkedHashMap<>();
                skipWhitespace();
                // An empty object such as "{}" or "{ }" takes the else branch.
                if (this.position >= str.length() || str.charAt(this.position) != '}') {
                    do {
                        skipWhitespace();
                        if (isAtEnd() || str.charAt(this.position) != '\"') {
                            throw new FrameException(HashCombiner.concat("JSON key expected at ", this.position), null);
                        }
                        String keyStr = readString();
                        skipWhitespace();
                        if (isAtEnd() || str.charAt(this.position) != ':') {
                            throw new FrameException(HashCombiner.concat("':' expected at ", this.position), null);
                        }
                        this.position++;
                        skipWhitespace();
                        // For a duplicate key, the later value replaces the earlier one but keeps
                        // the first key's insertion position.
                        linkedHashMap.put(keyStr, readValue());
                        skipWhitespace();
                        if (isAtEnd()) {
                            throw new FrameException("unterminated object", null);
                        }
                        char charAt2 = str.charAt(this.position);
                        if (charAt2 != ',') {
                            if (charAt2 == '}') {
                                this.position++;
                                this.depth--;
                                return linkedHashMap;
                            }
                            throw new FrameException(HashCombiner.concat("',' or '}' expected at ", this.position), null);
                        }
                        this.position++;
                    } while (true);
                } else {
                    this.position++;
                    this.depth--;
                    return linkedHashMap;
                }
            case 'f':
                Boolean bool = Boolean.FALSE;
                expectLiteral("false", bool);
                return bool;
            case 'n':
                expectLiteral("null", null);
                return null;
            case 't':
                Boolean bool2 = Boolean.TRUE;
                expectLiteral("true", bool2);
                return bool2;
            default:
                // A number must start with '-' or a digit. ':' is the character right after '9'.
                if (charAt != '-' && ('0' > charAt || charAt >= ':')) {
                    throw new FrameException(HashCombiner.concat("bad JSON at ", this.position), null);
                }
                int startPos = this.position;
                if (str.charAt(startPos) == '-') {
                    this.position++;
                }
                String validNumberPrefixChars = "0123456789.eE+-";
                // Greedy scan over number characters. The token is checked only afterwards by the
                // parsers, so "1-2" is collected whole.
                while (this.position < str.length() && StringsKt.contains(validNumberPrefixChars, str.charAt(this.position), false)) {
                    this.position++;
                }
                String numberToken = str.substring(startPos, this.position);
                boolean isFloatingPointType = false;
                for (int index = 0; index < numberToken.length(); index++) {
                    char charInToken = numberToken.charAt(index);
                    switch(charInToken){
                        case '.':
                        case 'e':
                        case 'E':
                            isFloatingPointType = true;
                            break;
                    }
                    if (isFloatingPointType) {
                        break;
                    }
                }
                // A token without '.', 'e' or 'E' becomes a Long. If LongParser gives null, the
                // token is tried as a Double instead.
                if (!isFloatingPointType) {
                    Number number = StringsKt.toLongOrNull(numberToken);
                    if (number != null) {
                        return Long.valueOf(number.longValue());
                    }
                }
                // A NumberFormatException or a failed syntax check both end in FrameException,
                // with the token in the message.
                Double parsedDouble = null;
                try {
                    if (DoubleSyntax.isValid(numberToken)) {
                        parsedDouble = Double.valueOf(Double.parseDouble(numberToken));
                    }
                } catch (NumberFormatException nfe) {
                    parsedDouble = null;
                }
                if (parsedDouble == null) {
                    throw new FrameException(HashCombiner.concat("bad number '", numberToken, "'"), null);
                }
                return parsedDouble;
        }
    }

    @Override
    public final void pushChild(Object obj) {
        this.depth++;
        ((TreeApplier) this.input).pushChild(obj);
    }

    @Override
    public final void insertChildTopDown(int i, Object obj) {
        int i2 = 0;
        if (this.depth == 0) {
            i2 = this.position;
        }
        ((TreeApplier) this.input).insertChildTopDown(i + i2, obj);
    }

    @Override
    public final void finish() {
        ((TreeApplier) this.input).finish();
    }

    @Override
    public final Object getChild() {
        return ((TreeApplier) this.input).getChild();
    }

    @Override
    public final void popChild() {
        // An unbalanced pop is reported, and depth is decremented anyway.
        if (this.depth <= 0) {
            RuntimeErrors.report("OffsetApplier up called with no corresponding down");
        }
        this.depth--;
        ((TreeApplier) this.input).popChild();
    }

    @Override
    public final AnimationVector getValueFromNanos(long nodeSizeIncrement, AnimationVector forHash, AnimationVector forMgf1Hash, AnimationVector forIndexBytes) {
        return ((VectorizedFloatSpec) this.input).getValueFromNanos(nodeSizeIncrement, forHash, forMgf1Hash, forIndexBytes);
    }

    @Override
    public final AnimationVector getVelocityFromNanos(long nodeSizeIncrement, AnimationVector forRightHash, AnimationVector forLeftHash, AnimationVector forBytes) {
        return ((VectorizedFloatSpec) this.input).getVelocityFromNanos(nodeSizeIncrement, forRightHash, forLeftHash, forBytes);
    }

    @Override
    public final int getDurationMillis() {
        return this.position;
    }

    @Override
    public final void bind(Function2 channel, Object node) {
        ((TreeApplier) this.input).bind(channel, node);
    }

    @Override
    public final void insertChild(int i5, Object nGrams) {
        int i3 = 0;
        if (this.depth == 0) {
            i3 = this.position;
        }
        ((TreeApplier) this.input).insertChild(i5 + i3, nGrams);
    }

    /**
     * position must be on the opening quote; on return it is just past the closing quote. Raw
     * control characters are accepted unescaped.
     */
    public final String readString() throws FrameException {
        String str = (String) this.input;
        this.position++;
        StringBuilder sb = new StringBuilder();
        while (!isAtEnd()) {
            char charAt = str.charAt(this.position++);
            if (charAt == '\"') {
                return sb.toString();
            }
            if (charAt != '\\') {
                sb.append(charAt);
            } else if (isAtEnd()) {
                throw new FrameException("bad escape", null);
            } else {
                char charAt2 = str.charAt(this.position++);
                if (charAt2 == '\"') {
                    sb.append('\"');
                } else if (charAt2 == '/') {
                    sb.append('/');
                } else if (charAt2 == '\\') {
                    sb.append('\\');
                } else if (charAt2 == 'b') {
                    sb.append('\b');
                } else if (charAt2 == 'f') {
                    sb.append('\f');
                } else if (charAt2 == 'n') {
                    sb.append('\n');
                } else if (charAt2 == 'r') {
                    sb.append('\r');
                } else if (charAt2 == 't') {
                    sb.append('\t');
                } else if (charAt2 == 'u') {
                    if (this.position + 4 > str.length()) {
                        throw new FrameException("bad unicode escape", null);
                    }
                    String hex = str.substring(this.position, this.position + 4);
                    CharsKt.checkRadix(16);
                    // Only four hex digits make an escape; a sign or any other character fails.
                    if (!hex.matches("[0-9A-Fa-f]{4}")) {
                        throw new FrameException("bad unicode escape", null);
                    }
                    sb.append((char) Integer.parseInt(hex, 16));
                    this.position += 4;
                } else {
                    throw new FrameException("bad escape \\" + charAt2, null);
                }
            }
        }
        throw new FrameException("unterminated string", null);
    }

    // --- JSON message decoding ---

    /**
     * Reads length bytes of data from offset as one UTF-8 JSON object, with nothing after it, and
     * wraps its fields for the typed getters.
     */
    public static VariantHolder decode(int offset, byte[] data, int length) throws FrameException {
        JsonParser parser = new JsonParser(new String(data, offset, length, StandardCharsets.UTF_8));
        parser.skipWhitespace();
        Object root = parser.readValue();
        parser.skipWhitespace();
        if (!parser.isAtEnd()) {
            throw new FrameException("trailing JSON data", null);
        }
        if (!(root instanceof Map)) {
            throw new FrameException("JSON object expected", null);
        }
        return new VariantHolder(root, (byte) 13);
    }
}
