/*
 * ErrorSink that the decoder calls on a codec failure: it logs the exception under the app's tag,
 * then hands recovery to a TimedToggleTask of kind 2.
 */
package unnamed;

import android.media.MediaCodec;
import android.util.Log;

/** The manager's decoder error sink (kind 12): logs the error and asks the Mac for a keyframe. */
public final class DecoderErrorHandler implements ErrorSink {
    public final IxreDexManager manager;
    public final byte kind;

    public DecoderErrorHandler(IxreDexManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onDecoderError(MediaCodec.CodecException error) {
        Log.w("IxreDex", "decoder error", error);
        // A new task is built for every error, and its provide() is called right away on the
        // calling thread.
        new TimedToggleTask(manager, (byte) 2).provide();
    }
}
