/*
 * Keeps the host, canvas holder and drawing state given at construction. discard only clears the
 * drawing state's recording flag and releases nothing else.
 */
package unnamed;

/** Records a layer for the host view below API 29, with the host's drawing state. */
public final class ReflectionBackend implements LayerBackend {
    public final ComposeHost host;
    public final StateHolder canvasHolder;
    public final DrawingState drawingState;

    public ReflectionBackend(ComposeHost host, StateHolder canvasHolder, DrawingState drawingState) {
        this.host = host;
        this.canvasHolder = canvasHolder;
        this.drawingState = drawingState;
    }

    @Override
    public void discard() {
        drawingState.recording = false;
    }
}
