/*
 * Fills three lookup tables once, at class initialisation: modifier keys and ordinary keys, each
 * mapped from Android key codes to macOS ones, plus the set of keypad codes. Letters, digits,
 * function keys and the keypad are consecutive Android ranges filled by index; the other keys come
 * from flat pairs through put.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Android key codes to macOS virtual key codes (kVK_*), and the keys of the numeric keypad. */
public final class KeyMappings {
    /** Shift, Control, Option, Command (left and right), Caps Lock and Fn. */
    public static final Map<Integer, Integer> modifierKeys = new HashMap<>();
    public static final Map<Integer, Integer> keyCodes = new HashMap<>();
    /** Keypad keys: they carry the numeric-pad flag. */
    public static final Set<Integer> extendedKeys = new HashSet<>();

    static {
        put(modifierKeys, new int[] {59, 56, 60, 60, 113, 59, 114, 62, 57, 58, 58, 61, 117, 55, 118, 54, 115, 57,
                119, 63});
        // A to Z are Android 29 to 54.
        int[] letters = {0, 11, 8, 2, 14, 3, 5, 4, 34, 38, 40, 37, 46, 45, 31, 35, 12, 15, 1, 17, 32, 9, 13, 7, 16, 6};
        for (int i = 0; i < letters.length; i++) {
            // At i = 0, Android 29 maps to 0, the first value.
            keyCodes.put(29 + i, letters[i]);
        }
        // 0 to 9 are Android 7 to 16.
        int[] digits = {29, 18, 19, 20, 21, 23, 22, 26, 28, 25};
        for (int i = 0; i < digits.length; i++) {
            keyCodes.put(7 + i, digits[i]);
        }
        // F1 to F12 are Android 131 to 142.
        int[] functionKeys = {122, 120, 99, 118, 96, 97, 98, 100, 101, 109, 103, 111};
        for (int i = 0; i < functionKeys.length; i++) {
            keyCodes.put(131 + i, functionKeys[i]);
        }
        // Punctuation, editing and navigation keys.
        put(keyCodes, new int[] {55, 43, 56, 47, 61, 48, 62, 49, 66, 36, 67, 51, 68, 50, 69, 27, 70, 24, 71, 33, 72, 30,
                73, 42, 74, 41, 75, 39, 76, 44, 92, 116, 93, 121, 111, 53, 112, 117, 122, 115, 123, 119, 124, 114,
                19, 126, 20, 125, 21, 123, 22, 124});
        // The keypad: 0 to 9, then / * - + . , Enter =, and Num Lock as Clear.
        int[] keypad = {82, 83, 84, 85, 86, 87, 88, 89, 91, 92, 75, 67, 78, 69, 65, 65, 76, 81};
        for (int i = 0; i < keypad.length; i++) {
            // Android 144 to 161 each get a value and the keypad flag.
            keyCodes.put(144 + i, keypad[i]);
            extendedKeys.add(144 + i);
        }
        // 143 is mapped after the loop but never added to extendedKeys.
        keyCodes.put(143, 71);
    }

    private KeyMappings() {
    }

    private static void put(Map<Integer, Integer> map, int[] pairs) {
        // Pairs alternate key and value: {59, 56} maps 59 to 56. An odd length throws on the
        // missing value, and a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
    }
}
