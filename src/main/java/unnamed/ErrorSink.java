/*
 * A single-method callback that receives the platform codec's CodecException when decoding fails.
 */
package unnamed;

import android.media.MediaCodec;

/** Told when the decoder reports an error; the feed then recreates the codec at the next keyframe. */
public interface ErrorSink {
    void onDecoderError(MediaCodec.CodecException error);
}
