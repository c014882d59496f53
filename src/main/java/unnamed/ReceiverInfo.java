/*
 * Holds an immutable snapshot of a receiver's display geometry, decoding and input capabilities,
 * license tier and optional license token, and turns it into bytes. encode lays the fourteen
 * fields out as name/value pairs, drops any pair whose value is null, and returns what a
 * MapBuilder builds from the rest. equals, hashCode and toString each walk the same fields in
 * declaration order, so adding a field means changing all four methods and the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiverInfo {
    public final int pixelWidth;
    public final int pixelHeight;
    /**
     * Like the other double fields, equals compares this with Double.compare, so two NaN values
     * count as equal.
     */
    public final double scale;
    public final double refreshRate;
    public final double physicalWidthMM;
    public final double physicalHeightMM;

    public final boolean hardwareDecodeH264;
    public final boolean hardwareDecodeHEVC;

    public final boolean supportsInput;
    public final boolean supportsRotation;
    public final boolean supportsLocalCursor;
    public final boolean forwardsKeyboard;
    /**
     * Must be non-null, because encode reads tier.wireName and hashCode calls tier.hashCode
     * without a null check.
     */
    public final LicenseTier tier;
    /**
     * May be null: encode then leaves out the licenseToken key, and hashCode counts it as 0.
     */
    public final String licenseToken;

    public ReceiverInfo(int pixelWidth, int pixelHeight, double scale, double refreshRate, double physicalWidthMM, double physicalHeightMM, boolean hardwareDecodeH264, boolean hardwareDecodeHEVC, boolean supportsInput, boolean supportsRotation, boolean supportsLocalCursor, boolean forwardsKeyboard, LicenseTier tier, String licenseToken) {
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
        this.scale = scale;
        this.refreshRate = refreshRate;
        this.physicalWidthMM = physicalWidthMM;
        this.physicalHeightMM = physicalHeightMM;
        this.hardwareDecodeH264 = hardwareDecodeH264;
        this.hardwareDecodeHEVC = hardwareDecodeHEVC;
        this.supportsInput = supportsInput;
        this.supportsRotation = supportsRotation;
        this.supportsLocalCursor = supportsLocalCursor;
        this.forwardsKeyboard = forwardsKeyboard;
        this.tier = tier;
        this.licenseToken = licenseToken;
    }

    /**
     * The array length, the fourteen assignments and the loop bound of 14 must all agree. A new
     * field added without raising both numbers is either left out of the map or throws
     * ArrayIndexOutOfBoundsException.
     */
    public final byte[] encode() {
        PairValue[] entries = new PairValue[14];
        entries[0] = new PairValue("pixelWidth", Integer.valueOf(this.pixelWidth));
        entries[1] = new PairValue("pixelHeight", Integer.valueOf(this.pixelHeight));
        entries[2] = new PairValue("scale", Double.valueOf(this.scale));
        entries[3] = new PairValue("refreshRate", Double.valueOf(this.refreshRate));
        entries[4] = new PairValue("physicalWidthMM", Double.valueOf(this.physicalWidthMM));
        entries[5] = new PairValue("physicalHeightMM", Double.valueOf(this.physicalHeightMM));
        entries[6] = new PairValue("hardwareDecodeH264", Boolean.valueOf(this.hardwareDecodeH264));
        entries[7] = new PairValue("hardwareDecodeHEVC", Boolean.valueOf(this.hardwareDecodeHEVC));
        entries[8] = new PairValue("supportsInput", Boolean.valueOf(this.supportsInput));
        entries[9] = new PairValue("supportsRotation", Boolean.valueOf(this.supportsRotation));
        entries[10] = new PairValue("supportsLocalCursor", Boolean.valueOf(this.supportsLocalCursor));
        entries[11] = new PairValue("forwardsKeyboard", Boolean.valueOf(this.forwardsKeyboard));
        // The tier goes on the wire as its wireName string rather than as the tier object, so a
        // null wireName drops the tier key just as a null token drops its key.
        entries[12] = new PairValue("tier", this.tier.wireName);
        entries[13] = new PairValue("licenseToken", this.licenseToken);
        MapBuilder builder = new MapBuilder();
        // Null values are left out of the encoded map
        for (int i = 0; i < 14; i++) {
            PairValue entry = entries[i];
            String key = (String) entry.first;
            Object value = entry.second;
            if (value != null) {
                builder.entries.put(key, value);
            }
        }
        return builder.build();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiverInfo)) {
            return false;
        }
        ReceiverInfo receiverInfo = (ReceiverInfo) obj;
        // Checks run in declaration order and return false at the first field that differs.
        if (this.pixelWidth != receiverInfo.pixelWidth) {
            return false;
        }
        if (this.pixelHeight != receiverInfo.pixelHeight) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // two receivers that both report a NaN scale still compare equal.
        if (Double.compare(this.scale, receiverInfo.scale) != 0) {
            return false;
        }
        if (Double.compare(this.refreshRate, receiverInfo.refreshRate) != 0) {
            return false;
        }
        if (Double.compare(this.physicalWidthMM, receiverInfo.physicalWidthMM) != 0) {
            return false;
        }
        if (Double.compare(this.physicalHeightMM, receiverInfo.physicalHeightMM) != 0) {
            return false;
        }
        if (this.hardwareDecodeH264 != receiverInfo.hardwareDecodeH264) {
            return false;
        }
        if (this.hardwareDecodeHEVC != receiverInfo.hardwareDecodeHEVC) {
            return false;
        }
        if (this.supportsInput != receiverInfo.supportsInput) {
            return false;
        }
        if (this.supportsRotation != receiverInfo.supportsRotation) {
            return false;
        }
        if (this.supportsLocalCursor != receiverInfo.supportsLocalCursor) {
            return false;
        }
        if (this.forwardsKeyboard != receiverInfo.forwardsKeyboard) {
            return false;
        }
        // Tiers are compared by reference, not with equals.
        if (this.tier != receiverInfo.tier) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null tokens are equal and a null token never
        // equals a non-null one.
        return Intrinsics.areEqual(this.licenseToken, receiverInfo.licenseToken);
    }

    @Override
    public final int hashCode() {
        // Each following step passes the running hash through a HashCombiner call with multiplier
        // 31, in the same field order that equals uses.
        int h = Integer.hashCode(this.pixelWidth) * 31;
        int h1 = HashCombiner.combineInt(this.pixelHeight, h, 31);
        int h2 = HashCombiner.combineDouble(this.scale, h1, 31);
        int h3 = HashCombiner.combineDouble(this.refreshRate, h2, 31);
        int h4 = HashCombiner.combineDouble(this.physicalWidthMM, h3, 31);
        // The six booleans are folded in from the innermost call outward, starting from the hash
        // that already includes physicalHeightMM and running from hardwareDecodeH264 through
        // forwardsKeyboard.
        int flags = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(
                HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(
                        HashCombiner.combineDouble(this.physicalHeightMM, h4, 31), 31, this.hardwareDecodeH264),
                        31, this.hardwareDecodeHEVC), 31, this.supportsInput), 31, this.supportsRotation),
                31, this.supportsLocalCursor), 31, this.forwardsKeyboard);
        // The tier's hash is added after the booleans, and the sum is multiplied by 31 before the
        // token's hash is added; int overflow simply wraps around.
        int h5 = (this.tier.hashCode() + flags) * 31;
        String licenseToken = this.licenseToken;
        // A null token adds 0, which fits equals treating two null tokens as equal.
        return h5 + (licenseToken == null ? 0 : licenseToken.hashCode());
    }

    @Override
    public final String toString() {
        // Produces text such as ReceiverInfo(pixelWidth=1920, pixelHeight=1080, ...,
        // licenseToken=null), since a null token is appended as the text null.
        StringBuilder sb = new StringBuilder("ReceiverInfo(pixelWidth=");
        sb.append(this.pixelWidth);
        sb.append(", pixelHeight=");
        sb.append(this.pixelHeight);
        sb.append(", scale=");
        sb.append(this.scale);
        sb.append(", refreshRate=");
        sb.append(this.refreshRate);
        sb.append(", physicalWidthMM=");
        sb.append(this.physicalWidthMM);
        sb.append(", physicalHeightMM=");
        sb.append(this.physicalHeightMM);
        sb.append(", hardwareDecodeH264=");
        sb.append(this.hardwareDecodeH264);
        sb.append(", hardwareDecodeHEVC=");
        sb.append(this.hardwareDecodeHEVC);
        sb.append(", supportsInput=");
        sb.append(this.supportsInput);
        sb.append(", supportsRotation=");
        sb.append(this.supportsRotation);
        sb.append(", supportsLocalCursor=");
        sb.append(this.supportsLocalCursor);
        sb.append(", forwardsKeyboard=");
        sb.append(this.forwardsKeyboard);
        sb.append(", tier=");
        sb.append(this.tier);
        sb.append(", licenseToken=");
        sb.append(this.licenseToken);
        sb.append(')');
        return sb.toString();
    }
}
