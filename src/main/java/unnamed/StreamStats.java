/*
 * Immutable record of one reading: frame rate, bitrate and decode time in milliseconds as doubles,
 * resolution and codec as display strings, a hardware flag and a dropped count, all final and
 * stored unchecked.
 */
package unnamed;

/** One second of stream statistics, as the overlay shows them. */
public final class StreamStats {
    public final double fps;
    public final double bitrate;
    public final double decodeMs;
    public final String resolution;
    public final String codec;
    public final boolean hardware;
    public final int dropped;

    public StreamStats(double fps, double bitrate, double decodeMs, String resolution, String codec, boolean hardware,
            int dropped) {
        this.fps = fps;
        this.bitrate = bitrate;
        this.decodeMs = decodeMs;
        this.resolution = resolution;
        this.codec = codec;
        this.hardware = hardware;
        this.dropped = dropped;
    }
}
