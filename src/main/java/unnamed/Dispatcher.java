package unnamed;

public interface Dispatcher extends EventSink {
    /**
     * The one method this interface adds to EventSink.
     */
    void dispatch(Event event);

    /** Dispatches what is queued; a posted task calls it. */
    void run();
}
