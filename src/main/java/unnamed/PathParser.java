/*
 * Turns SVG path text into a list of command nodes in two steps per command: the letter scan and
 * nextFloat fill this parser's values buffer with the command's numbers, then the switch cuts the
 * first count of them into fixed-size groups, one node per full group. nextFloat hands back its
 * position and value packed in one long. The values buffer is reused across commands and across
 * calls on the same parser, and is replaced when it fills.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * The SVG path-data parser, and the Bradford chromatic adaptation matrix (BRADFORD). kind tells
 * the constructors apart: 0 for the values constructor, 1 for the no-arg one. parsePathString uses
 * values as a growable float buffer.
 */
public final class PathParser {
    /**
     * Set once by a constructor and read only by toString.
     */
    public final byte kind;

    /**
     * Not final because parsePathString swaps in a larger array when full; code holding the old
     * reference keeps the smaller array. Only indices below the current count hold the current
     * command's numbers; later ones are left from earlier commands.
     */
    public float[] values;
    public static final PathParser BRADFORD = new PathParser(new float[]{0.8951F, -0.7502F, 0.0389F, 0.2664F, 1.7135F, -0.0685F, -0.1614F, 0.0367F, 1.0296F});

    /**
     * The array is kept itself, not copied, so later writes through either reference show in both.
     */
    public PathParser(float[] values) {
        this.kind = 0;
        this.values = values;
    }

    @Override
    public String toString() {
        // Only the values constructor gives kind == 0.
        if (this.kind == 0) {
            return "Bradford";
        }
        return super.toString();
    }

    /**
     * A starting capacity of 64 floats; parsePathString grows it as needed.
     */
    public PathParser() {
        this.kind = 1;
        this.values = new float[64];
    }

    /**
     * Parses SVG path data, one command object per argument group. A trailing partial group is
     * dropped, so "L 1 2 3" yields one command and "L 1" none.
     */
    public static ArrayList parsePathString(PathParser pathParser, String pathString) {
        // Commands come out in the order their letters appear; text without any letter gives an
        // empty list.
        ArrayList commands = new ArrayList<>();
        int end = pathString.length();
        int idx;
        // Characters with code 32 or less, space and control characters, are trimmed from the
        // start here and from the end on the next line, so "  M0 0 " is read as "M0 0"; blank text
        // leaves idx equal to end.
        for (idx = 0; idx < end && Intrinsics.compare(pathString.charAt(idx), 32) <= 0; idx++) {}
        for (; end > idx && Intrinsics.compare(pathString.charAt(end - 1), 32) <= 0; end--) {}
        // count is the number of values stored for the current command; it is reset before each
        // command's values and read by the switch.
        int count = 0;
        while (idx < end) {
            int next;
            char command;
            // Skip to the next command letter ('e' belongs to numbers)
            while (true) {
                next = idx + 1;
                command = pathString.charAt(idx);
                int lower = command | 0x20;
                // A letter test: lower is in 'a'..'z' exactly when the product is <= 0. For 'M',
                // 109 gives (109-122)*(109-97) = -156. 'e' is excluded because it is an exponent.
                if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                    break;
                }
                // If no letter is found before end, command becomes '\0' and idx moves past the
                // scanned text.
                if (next >= end) {
                    command = '\0';
                    break;
                }
                idx = next;
            }
            if (command != '\0') {
                int lower = command | 0x20;
                // 'z' takes no arguments, so value parsing is skipped.
                if (lower != 122) {
                    // Only whitespace is skipped after the letter; a comma there makes the first
                    // read return NaN and the command gets no values.
                    for (; next < end && Intrinsics.compare(pathString.charAt(next), 32) <= 0; next++) {}
                    // Arc commands, 'a' or 'A', read their flags differently below.
                    boolean isArc = lower == 97;
                    count = 0;
                    float value;
                    do {
                        long result;
                        // The arc flags are single characters
                        if (isArc && 3 <= count && count < 5) {
                            // While count is 3 or 4, the read stops after one character, so in
                            // "a25 25 0 11 50 50" the text "11" gives the two flags 1 and 1.
                            result = PathParser.nextFloat(pathString, next, Math.min(next + 1, end));
                        } else {
                            // Other reads take as much as forms one number: "10-5" gives 10 then
                            // -5, and "1.5.5" gives 1.5 then 0.5, since a sign or a second dot
                            // starts the next number.
                            result = PathParser.nextFloat(pathString, next, end);
                        }
                        // PathParser.nextFloat packs the next index in the high 32 bits and the float bits in the
                        // low 32. A NaN value is not stored and ends the loop.
                        next = (int) (result >>> 32);
                        // A NaN read leaves next wherever nextFloat stopped, past any lone sign or
                        // dot it consumed.
                        value = Float.intBitsToFloat((int) (result & 0xffffffffL));
                        if (!Float.isNaN(value)) {
                            float[] values = pathParser.values;
                            int newCount = count + 1;
                            values[count] = value;
                            // The buffer doubles as soon as it is full, so values[count] stays in
                            // bounds on the next pass. Storing the 4th value into length 4 grows
                            // it to 8.
                            if (newCount >= values.length) {
                                System.arraycopy(values, 0, pathParser.values = new float[newCount * 2], 0, values.length);
                            }
                            count = newCount;
                        }
                        // Whitespace and commas both separate arguments.
                        for (; next < end && (Intrinsics.compare(pathString.charAt(next), 32) <= 0 || pathString.charAt(next) == ','); next++) {}
                    } while (next < end && !Float.isNaN(value));
                }
                // Read again because growth inside the loop may have replaced the array.
                float[] values = pathParser.values;
                // index starts at 2 because M and m use their first pair for the move.
                int index = 2;
                // Uppercase and lowercase letters build different classes. Z and z share PathClose.ClosePath.
                switch (command) {
                    // Seven values per arc in SVG order: two radii, rotation, the large-arc and
                    // sweep flags (any non-zero value is true), then the end point; with count 9,
                    // last is 2, so one arc uses values 0 to 6 and two are dropped.
                    case 'A': {
                        int last = count - 7;
                        for (int i = 0; i <= last; i += 7) {
                            commands.add(new ArcToNode(values[i], values[i + 1], values[i + 2], Float.compare(values[i + 3], 0.0F) != 0,
                                    Float.compare(values[i + 4], 0.0F) != 0, values[i + 5], values[i + 6]));
                        }
                        break;
                    }
                    // Six values per curve, two control points then the end point; "C1 2 3 4 5 6
                    // 7" makes one curve and drops the 7.
                    case 'C': {
                        int last = count - 6;
                        for (int i = 0; i <= last; i += 6) {
                            commands.add(new CurveToNode(values[i], values[i + 1], values[i + 2], values[i + 3], values[i + 4], values[i + 5]));
                        }
                        break;
                    }
                    // One value per node, so "H1 2 3" makes three nodes.
                    case 'H': {
                        int last = count - 1;
                        for (int i = 0; i <= last; i++) {
                            commands.add(new HorizontalToNode(values[i]));
                        }
                        break;
                    }
                    // Pairs; an odd count drops the last value.
                    case 'L': {
                        int last = count - 2;
                        for (int i = 0; i <= last; i += 2) {
                            commands.add(new LineToNode(values[i], values[i + 1]));
                        }
                        break;
                    }
                    // The first pair becomes the move. Each further pair becomes the same class as
                    // 'L', as path syntax requires.
                    case 'M': {
                        // last is below 0 when fewer than two values were read, so an M without a
                        // full pair adds nothing, not even the move.
                        int last = count - 2;
                        if (last >= 0) {
                            commands.add(new MoveToNode(values[0], values[1]));
                            for (; index <= last; index += 2) {
                                commands.add(new LineToNode(values[index], values[index + 1]));
                            }
                        }
                        break;
                    }
                    // Four values per curve: the control point, then the end point.
                    case 'Q': {
                        int last = count - 4;
                        for (int i = 0; i <= last; i += 4) {
                            commands.add(new QuadToNode(values[i], values[i + 1], values[i + 2], values[i + 3]));
                        }
                        break;
                    }
                    // Four values: the second control point and the end point; the text gives no
                    // first control point, which in SVG is the reflection of the previous curve's.
                    case 'S': {
                        int last = count - 4;
                        for (int i = 0; i <= last; i += 4) {
                            commands.add(new ReflectiveCurveToNode(values[i], values[i + 1], values[i + 2], values[i + 3]));
                        }
                        break;
                    }
                    // One pair per node, the end point only.
                    case 'T': {
                        int last = count - 2;
                        for (int i = 0; i <= last; i += 2) {
                            commands.add(new ReflectiveQuadToNode(values[i], values[i + 1]));
                        }
                        break;
                    }
                    case 'V': {
                        int last = count - 1;
                        for (int i = 0; i <= last; i++) {
                            commands.add(new VerticalToNode(values[i]));
                        }
                        break;
                    }
                    // No values are read for these; count keeps its earlier value, which this case
                    // never uses.
                    case 'Z':
                    case 'z': {
                        commands.add(PathClose.ClosePath);
                        break;
                    }
                    // The lowercase cases use the same group sizes and flag rule as the uppercase
                    // ones but build the Rel classes, for SVG's relative commands.
                    case 'a': {
                        int last = count - 7;
                        for (int i = 0; i <= last; i += 7) {
                            commands.add(new RelArcToNode(values[i], values[i + 1], values[i + 2], Float.compare(values[i + 3], 0.0F) != 0,
                                    Float.compare(values[i + 4], 0.0F) != 0, values[i + 5], values[i + 6]));
                        }
                        break;
                    }
                    case 'c': {
                        int last = count - 6;
                        for (int i = 0; i <= last; i += 6) {
                            commands.add(new RelCurveToNode(values[i], values[i + 1], values[i + 2], values[i + 3], values[i + 4], values[i + 5]));
                        }
                        break;
                    }
                    case 'h': {
                        int last = count - 1;
                        for (int i = 0; i <= last; i++) {
                            commands.add(new RelHorizontalToNode(values[i]));
                        }
                        break;
                    }
                    case 'l': {
                        int last = count - 2;
                        for (int i = 0; i <= last; i += 2) {
                            commands.add(new RelLineToNode(values[i], values[i + 1]));
                        }
                        break;
                    }
                    // As with M, the first pair starts the figure and each further pair becomes a
                    // RelLineToNode.
                    case 'm': {
                        int last = count - 2;
                        if (last >= 0) {
                            commands.add(new RelMoveToNode(values[0], values[1]));
                            for (; index <= last; index += 2) {
                                commands.add(new RelLineToNode(values[index], values[index + 1]));
                            }
                        }
                        break;
                    }
                    case 'q': {
                        int last = count - 4;
                        for (int i = 0; i <= last; i += 4) {
                            commands.add(new RelQuadToNode(values[i], values[i + 1], values[i + 2], values[i + 3]));
                        }
                        break;
                    }
                    case 's': {
                        int last = count - 4;
                        for (int i = 0; i <= last; i += 4) {
                            commands.add(new RelReflectiveCurveToNode(values[i], values[i + 1], values[i + 2], values[i + 3]));
                        }
                        break;
                    }
                    case 't': {
                        int last = count - 2;
                        for (int i = 0; i <= last; i += 2) {
                            commands.add(new RelativeReflectiveQuadTo(values[i], values[i + 1]));
                        }
                        break;
                    }
                    case 'v': {
                        int last = count - 1;
                        for (int i = 0; i <= last; i++) {
                            commands.add(new RelVerticalToNode(values[i]));
                        }
                        break;
                    }
                    // Any letter other than these, such as 'X', reaches here and throws.
                    default:
                        throw new IllegalArgumentException("Unknown command for: " + command);
                }
                // next already points past the separators, at the following command.
                idx = next;
            } else {
                // No letter remained, so next is at or past end and the outer loop stops.
                idx = next;
            }
        }
        return commands;
    }

    /**
     * Reads the number that starts at start in s, up to end: the index after it in the high 32
     * bits, the float's bits in the low 32; NaN when no number starts there.
     */
    public static long nextFloat(String s, int start, int end) {
        int i = start;
        // At most one leading sign is taken, so a second sign ends the number.
        if (i < end && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
            i++;
        }
        int digits = 0;
        boolean dot = false;
        // Digits and at most one dot are consumed: "1.2.3" stops at the second dot with i pointing
        // at it.
        for (; i < end; i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                digits++;
            } else if (c == '.' && !dot) {
                dot = true;
            } else {
                break;
            }
        }
        // An exponent is taken only after at least one digit and only when digits follow it: "2e3"
        // reads as 2000, but in "2e" or "2e-" the e is left unread and the value is 2.
        if (digits > 0 && i < end && (s.charAt(i) | 0x20) == 'e') {
            int j = i + 1;
            if (j < end && (s.charAt(j) == '-' || s.charAt(j) == '+')) {
                j++;
            }
            int k = j;
            while (k < end && s.charAt(k) >= '0' && s.charAt(k) <= '9') {
                k++;
            }
            if (k > j) {
                i = k;
            }
        }
        // The exact scanned text goes to Float.parseFloat; with no digits the value is NaN, yet i
        // may already be past a sign or dot, so "-x" returns start + 1.
        float value = digits == 0 ? Float.NaN : Float.parseFloat(s.substring(start, i));
        // i goes into the high 32 bits and the raw float bits, masked, into the low 32, so a
        // negative float cannot spill; for "2,3" from 0 this is (1L << 32) | 0x40000000.
        return ((long) i << 32) | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
