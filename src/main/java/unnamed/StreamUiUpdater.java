/*
 * Collects flow values for a streaming screen and applies them to the activity's views, with mode
 * choosing which flow it serves. Mode 0 closes the activity as soon as a value is not a
 * StreamingHost. Mode 1 takes a stream description and an optional picture size and updates the
 * stage, cursor and watermark. Any other mode takes stats plus a visibility flag and updates the
 * statistics text. Each view field is checked before use, and an uninitialized one throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ixredex.android.stream.StreamActivity;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StreamUiUpdater implements FlowCollector {
    public final byte mode;
    public final StreamActivity activity;

    public StreamUiUpdater(StreamActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        StreamActivity streamActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // null also fails the instanceof test, so a null value finishes the activity as
                // well.
                if (!(object instanceof StreamingHost)) {
                    streamActivity.finish();
                }
                return unit;
            }
            case 1: {
                PairValue pairValue = (PairValue)object;
                StreamDescription description = (StreamDescription)pairValue.first;
                PairValue size = (PairValue)pairValue.second;
                Stage stageView = streamActivity.stage;
                if (stageView == null) {
                    Checks.throwUninitialized("stage");
                    throw null;
                }
                // Without an explicit size the description's width and height are used, and with
                // neither the stage receives null.
                if (size == null) {
                    if (description != null) {
                        size = new PairValue(new Integer(description.width), new Integer(description.height));
                    } else {
                        size = null;
                    }
                }
                stageView.setPictureSize(size);
                CursorView cursorView = streamActivity.cursor;
                if (cursorView == null) {
                    Checks.throwUninitialized("cursor");
                    throw null;
                }
                // With no description the cursor is turned off.
                boolean cursorActive = description != null ? description.cursor : false;
                cursorView.setActive(cursorActive);
                View watermark = streamActivity.watermarkView;
                if (watermark == null) {
                    Checks.throwUninitialized("watermark");
                    throw null;
                }
                // The watermark shows only in LicenseTier.FREE.
                watermark.setVisibility((description != null ? description.tier : null) == LicenseTier.FREE ? View.VISIBLE : View.GONE);
                return unit;
            }
            default: {
                PairValue pairValue = (PairValue)object;
                StreamStats streamStats = (StreamStats)pairValue.first;
                // The second element must be a non-null Boolean, since unboxing null throws.
                boolean showStats = (Boolean)pairValue.second;
                View view = streamActivity.statsView;
                if (view == null) {
                    Checks.throwUninitialized("statsView");
                    throw null;
                }
                // The panel shows only when stats exist and display is requested, but the text is
                // still updated while the panel is hidden.
                view.setVisibility(showStats && streamStats != null ? View.VISIBLE : View.GONE);
                if (streamStats != null) {
                    TextView textView = streamActivity.statsView;
                    if (textView == null) {
                        Checks.throwUninitialized("statsView");
                        throw null;
                    }
                    // The French locale makes decimals use a comma: fps 59.6, bitrate 12.34 and
                    // decoding 3.25 give "60 i/s · 12,3 Mb/s" and then "Décodage 3,3 ms", followed
                    // by a third line of codec and resolution.
                    Locale locale = Locale.FRANCE;
                    Object[] args = new Object[]{Double.valueOf(streamStats.fps), Double.valueOf(streamStats.bitrate), Double.valueOf(streamStats.decodeMs), streamStats.hardware ? " (matériel)" : "", streamStats.codec, streamStats.resolution};
                    // The six arguments fill the six placeholders in order.
                    textView.setText(String.format(locale, "%.0f i/s · %.1f Mb/s\nDécodage %.1f ms%s\n%s · %s", Arrays.copyOf(args, 6)));
                }
                return unit;
            }
        }
    }
}
