/*
 * Turns a KeyframeTable into VectorizedKeyframes. build walks the table's hash slots, stores each
 * Keyframe's value, converted to an AnimationVector, under its time, and collects the times. It
 * then adds 0 and duration to the time list when the table lacks them, sorts the times, and passes
 * both, with the duration and an identity function, to VectorizedKeyframes.
 */
package unnamed;

import java.util.Arrays;

/**
 * Builds a sorted list of keyframe times that always holds 0 and duration. Each stored keyframe is
 * converted through the type converter.
 */
public final class KeyframesSpec implements VectorizedKeyframesFactory {
    public final KeyframeTable source;

    public KeyframesSpec(KeyframeTable source) {
        this.source = source;
    }

    @Override
    public final VectorizedKeyframes build(TwoWayConverter converter) {
        IntKeyedMap keyframes = this.source.entries;
        // Two spare slots for the 0 and duration entries that may be added below.
        GrowableIntArray times = new GrowableIntArray(keyframes.size + 2);
        IntKeyedMap vectorKeyframes = new IntKeyedMap(keyframes.size);
        int[] keyframeTimes = keyframes.keys;
        Object[] keyframeValues = keyframes.values;
        long[] metadata = keyframes.metadata;
        // The final metadata word is never walked, and with fewer than two words the walk is
        // skipped.
        int lastMetadataIndex = metadata.length - 2;
        // Walk the occupied slots of the open-addressing table, eight per metadata word.
        if (lastMetadataIndex >= 0) {
            int metadataIndex = 0;
            while (true) {
                long metadataWord = metadata[metadataIndex];
                // Each byte is tested for high bit set and low bit clear. The word is skipped when
                // all eight pass, since then no byte is below 128 and no slot is occupied.
                if ((((~metadataWord) << 7) & metadataWord & 0x8080808080808080L) != 0x8080808080808080L) {
                    // 8 for every word before the last. For the last word the difference is 0, ~0
                    // >>> 31 is 1, so 7 slots.
                    int usedSlots = 8 - (~(metadataIndex - lastMetadataIndex) >>> 31);
                    for (int slotIndex = 0; slotIndex < usedSlots; slotIndex++) {
                        // A byte below 128 marks a used slot; each shift brings the next slot's
                        // byte into the low eight bits.
                        if ((metadataWord & 255) < 128) {
                            // Word 1, slot 3 is backing index 11.
                            int backingIndex = (metadataIndex << 3) + slotIndex;
                            int time = keyframeTimes[backingIndex];
                            Keyframe keyframe = (Keyframe)keyframeValues[backingIndex];
                            times.add(time);
                            vectorKeyframes.put(time, new VectorKeyframe(
                                    (AnimationVector)converter.converter.convert(keyframe.value),
                                    keyframe.easing
                            ));
                        }
                        metadataWord >>= 8;
                    }
                    // Only the last word has fewer than 8 slots, so this ends the walk there.
                    if (usedSlots != 8) {
                        break;
                    }
                }
                if (metadataIndex == lastMetadataIndex) {
                    break;
                }
                metadataIndex++;
            }
        }
        // Only times gains the endpoints; vectorKeyframes keeps just the table's own entries.
        if (!keyframes.containsKey(0)) {
            // Insert 0 at the front of the list.
            int size = times.size;
            if (size < 0) {
                Checks.throwIndexOutOfBounds("Index must be between 0 and size");
                return null;
            }
            times.ensureCapacity(size + 1);
            // Read after ensureCapacity, so the local array reflects any growth that call made.
            int[] values = times.values;
            int currentSize = times.size;
            if (currentSize != 0) {
                ArrayCopy.copyInto(1, values, 0, values, currentSize);
            }
            values[0] = 0;
            times.size++;
        }
        // Example: a table {0, 150} with duration 300. The walk yields 0 and 150 in slot order, 0
        // needs no insert, 300 is appended, and the sort gives 0, 150, 300.
        if (!keyframes.containsKey(this.source.duration)) {
            times.add(this.source.duration);
        }
        int count = times.size;
        if (count != 0) {
            // Table order follows hash slots, not time, so the ids must be sorted here.
            Arrays.sort(times.values, 0, count);
        }
        return new VectorizedKeyframes(times, vectorKeyframes, this.source.duration, IdentityFloatFunction.INSTANCE);
    }
}
