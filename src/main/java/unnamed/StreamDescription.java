/*
 * Immutable: all six fields are final and set once by the constructor, so a description never
 * changes after it is built; width, height and fps are stored as given, with no range check.
 */
package unnamed;

/**
 * What the Mac announces in a stream start (packet 17): the codec, the picture size, the frame rate,
 * its tier (the watermark shows for FREE) and whether the tablet draws a local cursor.
 */
public final class StreamDescription {
    public final CodecType codec;
    public final int width;
    public final int height;
    public final int fps;
    public final LicenseTier tier;
    public final boolean cursor;

    public StreamDescription(CodecType codec, int width, int height, int fps, LicenseTier tier, boolean cursor) {
        this.codec = codec;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.tier = tier;
        this.cursor = cursor;
    }
}
