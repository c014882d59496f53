package unnamed;

import java.util.Arrays;

/**
 * Builds a sorted list of keyframe times that always holds 0 and duration. Each stored keyframe is
 * converted through the render context.
 */
public final class IndexSnapshotBuilder implements VectorizedKeyframesFactory {
    public final KeyframeTable source;

    public IndexSnapshotBuilder(KeyframeTable source) {
        this.source = source;
    }

    @Override
    public final VectorizedKeyframes build(TwoWayConverter renderContext) {
        IntKeyedMap creationNodes = this.source.entries;
        // Two spare slots for the 0 and duration entries that may be added below.
        GrowableIntArray placedNodeIds = new GrowableIntArray(creationNodes.size + 2);
        IntKeyedMap placementNodeIds = new IntKeyedMap(creationNodes.size);
        int[] creationNodeIds = creationNodes.keys;
        Object[] creationLaneValues = creationNodes.values;
        long[] metadata = creationNodes.metadata;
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
                        if ((metadataWord & 255) < 128) {
                            int backingIndex = (metadataIndex << 3) + slotIndex;
                            int creationNodeId = creationNodeIds[backingIndex];
                            Keyframe creationNode = (Keyframe)creationLaneValues[backingIndex];
                            placedNodeIds.add(creationNodeId);
                            placementNodeIds.put(creationNodeId, new VectorKeyframe(
                                    (AnimationVector)renderContext.converter.convert(creationNode.value),
                                    creationNode.easing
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
        if (!creationNodes.containsKey(0)) {
            // Insert 0 at the front of the list.
            int size = placedNodeIds.size;
            if (size < 0) {
                Checks.throwIndexOutOfBounds("Index must be between 0 and size");
                return null;
            }
            placedNodeIds.ensureCapacity(size + 1);
            int[] values = placedNodeIds.values;
            int currentSize = placedNodeIds.size;
            if (currentSize != 0) {
                ArrayCopy.copyInto(1, values, 0, values, currentSize);
            }
            values[0] = 0;
            placedNodeIds.size++;
        }
        if (!creationNodes.containsKey(this.source.duration)) {
            placedNodeIds.add(this.source.duration);
        }
        int count = placedNodeIds.size;
        if (count != 0) {
            // Table order follows hash slots, not time, so the ids must be sorted here.
            Arrays.sort(placedNodeIds.values, 0, count);
        }
        return new VectorizedKeyframes(placedNodeIds, placementNodeIds, this.source.duration, IdentityFloatFunction.INSTANCE);
    }
}
