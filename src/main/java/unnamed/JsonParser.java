/*
 * Parses JSON text with a single cursor: position indexes the next unread character and depth
 * counts open arrays and objects. decode builds a parser over decoded UTF-8, skips leading
 * whitespace, calls readValue once and then demands only whitespace before the end and a Map at
 * the root. readValue looks at the current character and either returns a literal or number
 * itself, calls readString, or recurses for each array element and object value; callers must skip
 * whitespace before it. The other constructors reuse position and depth for an index offset and
 * nesting count, a duration and delay, or a digest size and a derived count.
 */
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
    /**
     * Parse role: index of the next unread character, moved only forward. Offsetting role: the
     * amount added to top-level indices. Timing role: the duration in milliseconds. Digest role:
     * the digest size.
     */
    public int position;
    /**
     * Parse role: current array and object nesting, kept at most 64. Offsetting role: pushChild
     * calls minus popChild calls. Timing role: the delay in milliseconds. Digest role: the count
     * computed in the digest constructor.
     */
    public int depth;

    /**
     * Parsing begins at position 0 with depth 0; position must be moved past any leading
     * whitespace before readValue, as decode does.
     */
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

    /**
     * getDurationMillis and getDelayMillis read back the values kept here, while sampling goes to
     * a VectorizedFloatSpec built from the same duration, delay and easing.
     */
    public JsonParser(int durationMillis, int delayMillis, EasingCurve easing) {
        this.position = durationMillis;
        this.depth = delayMillis;
        this.input = new VectorizedFloatSpec(new DelayedEasing(durationMillis, delayMillis, easing));
    }

    public JsonParser(int digestSize, Digest digest) {
        this.input = digest;
        this.position = digestSize;

        // messageLength is how many groups of (bitLength(16) - 1) bits are needed to hold the
        // digestSize * 8 bits, rounded up; depth then adds one plus a second count derived from
        // bitLength(messageLength * 15) to it.
        int messageLength = (int) Math.ceil((double) (digestSize * 8) / (AlgorithmOid.bitLength(16) - 1));
        this.depth = (int) Math.floor((AlgorithmOid.bitLength(messageLength * 15) - 1) / (AlgorithmOid.bitLength(16) - 1)) + 1 + messageLength;

        String algorithm = AlgorithmOid.algorithmName(digest);
        // The registry must hold an entry for this algorithm, size, 16 and computed count, or
        // construction fails with IllegalArgumentException; throwIllegalArgument always throws, so
        // the throw null after it is never reached.
        if (AlgorithmOid.REGISTRY.get(AlgorithmOid.paramKey(algorithm, digestSize, 16, this.depth)) == null) {
            Intrinsics.throwIllegalArgument("cannot find OID for digest algorithm: ".concat(algorithm));
            throw null;
        }
    }

    /**
     * Offset applies only at the top level, as in moveChildren, insertChildTopDown and insertChild.
     */
    @Override
    public final void removeChildren(int index, int count) {
        // Example: a wrapper built with position 3 turns removeChildren(2, 1) at depth 0 into
        // removeChildren(5, 1) on the inner applier; after one pushChild the same call passes
        // index 2 unchanged.
        int offset = 0;
        if (this.depth == 0) {
            offset = this.position;
        }
        ((TreeApplier) this.input).removeChildren(index + offset, count);
    }

    /**
     * Casts input to String, so it works only in the parse role.
     */
    public final boolean isAtEnd() {
        return this.position >= ((String) this.input).length();
    }

    /** Consumes the given JSON literal or throws FrameException. */
    public final void expectLiteral(String literal, Boolean unused) throws FrameException {
        if (!((String) this.input).startsWith(literal, this.position)) {
            throw new FrameException(HashCombiner.concat("bad JSON literal at ", this.position), null);
        }
        this.position += literal.length();
    }

    /**
     * Only space, newline, carriage return and tab are skipped; any other character, including a
     * form feed, stops the scan and is left for the caller to reject.
     */
    public final void skipWhitespace() {
        String text = (String) this.input;
        while (this.position < text.length()) {
            char c = text.charAt(this.position);
            boolean isJsonWhitespace = c == ' ' || c == '\n' || c == '\r' || c == '\t';
            if (!isJsonWhitespace) {
                return;
            }
            this.position++;
        }
    }

    @Override
    public final void moveChildren(int from, int to, int count) {
        int offset = 0;
        if (this.depth == 0) {
            offset = this.position;
        }
        ((TreeApplier) this.input).moveChildren(from + offset, to + offset, count);
    }

    @Override
    public final int getDelayMillis() {
        return this.depth;
    }

    /**
     * Precondition: position is at the first character of a value. On return position is just past
     * the value and depth is back to its entry level.
     */
    public final Serializable readValue() throws FrameException {
        String text = (String) this.input;
        if (isAtEnd()) {
            throw new FrameException("unexpected end of JSON", null);
        }
        char c = text.charAt(this.position);
        switch(c){
            case '"':
                return readString();
            case '[':
                // depth rises before the check, so 64 nested arrays or objects parse and the 65th
                // opening bracket fails.
                this.depth++;
                if (this.depth > 64) {
                    throw new FrameException("JSON too deep", null);
                }
                this.position++;
                ArrayList<Object> array = new ArrayList<>();
                skipWhitespace();
                // An empty array is handled here: whitespace then ']' right after '[' returns an
                // empty list. Otherwise each pass reads one element, so "[1,]" fails when
                // readValue meets ']'.
                if (this.position >= text.length() || text.charAt(this.position) != ']') {
                    do {
                        skipWhitespace();
                        array.add(readValue());
                        skipWhitespace();
                        if (isAtEnd()) {
                            throw new FrameException("unterminated array", null);
                        }
                        char separator = text.charAt(this.position);
                        if (separator != ',') {
                            if (separator == ']') {
                                this.position++;
                                // Decrementing on every successful exit restores depth for the
                                // enclosing level, so siblings are counted from the same depth.
                                this.depth--;
                                return array;
                            }
                            throw new FrameException(HashCombiner.concat("',' or ']' expected at ", this.position), null);
                        }
                        this.position++;
                    } while (true);
                } else {
                    this.position++;
                    this.depth--;
                    return array;
                }
            case '{':
                this.depth++;
                if (this.depth > 64) {
                    throw new FrameException("JSON too deep", null);
                }
                this.position++;
                LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
                skipWhitespace();
                if (this.position >= text.length() || text.charAt(this.position) != '}') {
                    do {
                        skipWhitespace();
                        // Keys must be strings. A repeated key replaces the earlier value, and
                        // LinkedHashMap keeps the key at the position where it first appeared.
                        if (isAtEnd() || text.charAt(this.position) != '\"') {
                            throw new FrameException(HashCombiner.concat("JSON key expected at ", this.position), null);
                        }
                        String key = readString();
                        skipWhitespace();
                        if (isAtEnd() || text.charAt(this.position) != ':') {
                            throw new FrameException(HashCombiner.concat("':' expected at ", this.position), null);
                        }
                        this.position++;
                        skipWhitespace();
                        map.put(key, readValue());
                        skipWhitespace();
                        if (isAtEnd()) {
                            throw new FrameException("unterminated object", null);
                        }
                        char separator = text.charAt(this.position);
                        if (separator != ',') {
                            if (separator == '}') {
                                this.position++;
                                this.depth--;
                                return map;
                            }
                            throw new FrameException(HashCombiner.concat("',' or '}' expected at ", this.position), null);
                        }
                        this.position++;
                    } while (true);
                } else {
                    this.position++;
                    this.depth--;
                    return map;
                }
            // The first character picks the literal; expectLiteral then demands the whole word, so
            // "nul" or "fals" fails with bad JSON literal.
            case 'f':
                Boolean falseLiteral = Boolean.FALSE;
                expectLiteral("false", falseLiteral);
                return falseLiteral;
            case 'n':
                expectLiteral("null", null);
                return null;
            case 't':
                Boolean trueLiteral = Boolean.TRUE;
                expectLiteral("true", trueLiteral);
                return trueLiteral;
            default:
                // Only '-' or a digit can start a number; ':' is the character after '9', so the
                // test excludes everything outside '0' to '9'.
                if (c != '-' && ('0' > c || c >= ':')) {
                    throw new FrameException(HashCombiner.concat("bad JSON at ", this.position), null);
                }
                int startPos = this.position;
                if (text.charAt(startPos) == '-') {
                    this.position++;
                }
                String validNumberPrefixChars = "0123456789.eE+-";
                // The scan takes any run of these characters without checking their order, so
                // "1-2" or "1e" becomes one token and is judged only by the conversion below.
                while (this.position < text.length() && StringsKt.contains(validNumberPrefixChars, text.charAt(this.position), false)) {
                    this.position++;
                }
                String numberToken = text.substring(startPos, this.position);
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
                    // One marker is enough, so the scan stops at the first one found.
                    if (isFloatingPointType) {
                        break;
                    }
                }
                // A token without '.', 'e' or 'E' becomes a Long. If toLongOrNull gives null, the
                // token is tried as a Double instead.
                if (!isFloatingPointType) {
                    // Examples: "42" and "-7" give Long values, "007" gives 7, and "-" or a value
                    // beyond the long range gives null here.
                    Number number = StringsKt.toLongOrNull(numberToken);
                    if (number != null) {
                        return Long.valueOf(number.longValue());
                    }
                }
                Double parsedDouble = null;
                try {
                    // A token becomes a Double only when DoubleSyntax.isValid accepts it and
                    // parseDouble succeeds; any other outcome ends in the bad number error below.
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
    public final void pushChild(Object node) {
        // Depth is raised before delegating, so every index call made while a child is pushed is
        // passed on without the offset.
        this.depth++;
        ((TreeApplier) this.input).pushChild(node);
    }

    @Override
    public final void insertChildTopDown(int index, Object node) {
        int offset = 0;
        if (this.depth == 0) {
            offset = this.position;
        }
        ((TreeApplier) this.input).insertChildTopDown(index + offset, node);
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
        // An unmatched pop is reported through RuntimeErrors.report before depth is lowered.
        if (this.depth <= 0) {
            RuntimeErrors.report("OffsetApplier up called with no corresponding down");
        }
        this.depth--;
        ((TreeApplier) this.input).popChild();
    }

    @Override
    public final AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatSpec) this.input).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return ((VectorizedFloatSpec) this.input).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final int getDurationMillis() {
        // Returns the duration stored by the timing constructor.
        return this.position;
    }

    @Override
    public final void bind(Function2 block, Object value) {
        ((TreeApplier) this.input).bind(block, value);
    }

    @Override
    public final void insertChild(int index, Object node) {
        int offset = 0;
        if (this.depth == 0) {
            offset = this.position;
        }
        ((TreeApplier) this.input).insertChild(index + offset, node);
    }

    /**
     * Precondition: position is at the opening quote, which is skipped. On return position is just
     * past the closing quote. Characters other than backslash and quote, control characters
     * included, are copied as they are.
     */
    public final String readString() throws FrameException {
        String text = (String) this.input;
        this.position++;
        StringBuilder sb = new StringBuilder();
        while (!isAtEnd()) {
            char c = text.charAt(this.position++);
            if (c == '\"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
            } else if (isAtEnd()) {
                throw new FrameException("bad escape", null);
            } else {
                char escaped = text.charAt(this.position++);
                if (escaped == '\"') {
                    sb.append('\"');
                } else if (escaped == '/') {
                    sb.append('/');
                } else if (escaped == '\\') {
                    sb.append('\\');
                } else if (escaped == 'b') {
                    sb.append('\b');
                } else if (escaped == 'f') {
                    sb.append('\f');
                } else if (escaped == 'n') {
                    sb.append('\n');
                } else if (escaped == 'r') {
                    sb.append('\r');
                } else if (escaped == 't') {
                    sb.append('\t');
                } else if (escaped == 'u') {
                    if (this.position + 4 > text.length()) {
                        throw new FrameException("bad unicode escape", null);
                    }
                    String hex = text.substring(this.position, this.position + 4);
                    CharsKt.checkRadix(16);
                    // Only four hex digits make an escape; a sign or any other character fails.
                    if (!hex.matches("[0-9A-Fa-f]{4}")) {
                        throw new FrameException("bad unicode escape", null);
                    }
                    sb.append((char) Integer.parseInt(hex, 16));
                    this.position += 4;
                } else {
                    throw new FrameException("bad escape \\" + escaped, null);
                }
            }
        }
        // Reached when the input ends before a closing quote, including right after the opening
        // one.
        throw new FrameException("unterminated string", null);
    }

    // --- JSON message decoding ---

    /**
     * Reads length bytes of data from offset as one UTF-8 JSON object, with nothing after it, and
     * wraps its fields for the typed getters.
     */
    public static VariantHolder decode(int offset, byte[] data, int length) throws FrameException {
        // Malformed UTF-8 bytes are replaced with U+FFFD by the String constructor rather than
        // rejected; offset and length outside data throw IndexOutOfBoundsException.
        JsonParser parser = new JsonParser(new String(data, offset, length, StandardCharsets.UTF_8));
        parser.skipWhitespace();
        Object root = parser.readValue();
        parser.skipWhitespace();
        if (!parser.isAtEnd()) {
            throw new FrameException("trailing JSON data", null);
        }
        // Valid JSON with an array, string, number, boolean or null at the root is rejected here.
        if (!(root instanceof Map)) {
            throw new FrameException("JSON object expected", null);
        }
        return new VariantHolder(root, (byte) 13);
    }
}
