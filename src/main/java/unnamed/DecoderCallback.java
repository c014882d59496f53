/*
 * Receives a MediaCodec's asynchronous events for one VideoDecoder and writes the results into
 * that decoder's shared fields. Free input indexes go onto pendingInputs, finished outputs are
 * rendered and counted with their latency, and errors set flags and reach the decoder's error
 * sink. Callbacks from a codec other than the decoder's current one are dropped.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

/**
 * The codec's callbacks, on the "sp-decoder" thread. It never takes the decoder's lock: the feed
 * stops the codec while holding it.
 */
public final class DecoderCallback extends MediaCodec.Callback {
    public final VideoDecoder decoder;

    public DecoderCallback(VideoDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        // The codec is published only after start(), so its first indexes arrive while the field is
        // still null; a released codec sends none.
        if (isCurrent(codec)) {
            decoder.pendingInputs.offer(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        // Every output buffer goes back to the codec, rendered to the surface; otherwise its input
        // indexes never return.
        try {
            codec.releaseOutputBuffer(index, true);
        } catch (IllegalStateException e) {
            // A codec that has already been stopped or released throws here, and the frame is then
            // not counted.
            return;
        }
        decoder.decodedFrames.incrementAndGet();
        // The presentation time selects one of 256 slots: it is divided by 16666 and masked to its
        // low eight bits, so 50000 µs gives slot 3.
        long queuedAt = decoder.timestamps[(int) (info.presentationTimeUs / 16666L & 0xffL)];
        // A zero slot holds no queue time, so the last latency is left unchanged.
        if (queuedAt != 0L) {
            // The gap is converted from nanoseconds to milliseconds: 4,500,000 ns stores 4.5.
            decoder.decodeMillis = (System.nanoTime() - queuedAt) / 1e6;
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException error) {
        if (!isCurrent(codec)) {
            return;
        }
        decoder.codecFailed = true;
        decoder.needsKeyFrame = true;
        // The sink is read once into a local, so a change to the field between the null check and
        // the call cannot cause a call on null.
        ErrorSink sink = decoder.errorSink;
        if (sink != null) {
            sink.onDecoderError(error);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        Log.i("IxreDex", "decoder output format " + format);
    }

    /**
     * True when the field is still null or holds this very codec; any other codec is stale, and
     * its callbacks are ignored.
     */
    private boolean isCurrent(MediaCodec codec) {
        MediaCodec current = decoder.codec;
        return current == null || current == codec;
    }
}
