package unnamed;

public final class SuspendingCoroutine extends io {
    public int label;
    // Slots holding the suspended function's locals between resumptions.
    public Object objectSpill0;
    public Object objectSpill1;
    public m50 objectSpill2;
    public Object objectSpill3;
    public Object objectSpill4;
    public Object objectSpill5;
    public Object objectSpill6;
    public Object objectSpill7;
    public Object objectSpill8;
    public PackedOffset objectSpill9;
    public gn1 objectSpill10;
    public yx0 objectSpill11;
    public boolean booleanSpill;
    public float floatSpill;
    public Object result;

    public SuspendingCoroutine(ho continuation) {
        super(continuation);
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // The sign bit of label is set on every resumption before this frame is passed back into
        // iw.g.
        this.label |= Integer.MIN_VALUE;
        return iw.g(null, null, null, null, null, null, null, this);
    }
}
