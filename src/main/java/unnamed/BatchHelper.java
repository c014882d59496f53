/*
 * Collects items and delivers each to the receiver as its own ValueChange when flushed.
 */
package unnamed;

import java.util.ArrayList;

/** Collects changes and hands them to the receiver in one batch. */
public final class BatchHelper {
    public final ArrayList<Object> batch = new ArrayList<>();
    public ValueListener receiver;

    public static void flush(BatchHelper helper) {
        // The batch is copied and then cleared before delivery, so items added while the receiver
        // runs wait for the next flush.
        ArrayList<Object> batch = new ArrayList<>(helper.batch);
        helper.batch.clear();
        // Without a receiver, the flushed items are dropped.
        if (helper.receiver != null) {
            for (Object item : batch) {
                helper.receiver.onChange(new ValueChange(new PendingValue(item)));
            }
        }
    }
}
