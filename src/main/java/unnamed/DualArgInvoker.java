package unnamed;

/**
 * Kind 0 forwards to MathUtils.apply and any other kind to VideoUtils.apply. Both always return
 * the same unit value.
 */
public final class DualArgInvoker implements SuspendAction {
	public final byte           kind;
	public final long           timestamp;
	public final CallbackHolder callbackHolder;
	public final SuspendAction  inner;
	public final short          flags;

	public DualArgInvoker(long timestamp, CallbackHolder callbackHolder, SuspendAction inner, int flags, byte kind) {
		this.kind = kind;
		this.timestamp = timestamp;
		this.callbackHolder = callbackHolder;
		this.inner = inner;
		// Only the low 16 bits of flags are kept.
		this.flags = (short) flags;
	}

	@Override
	public final Object invoke(Object scope, Object changed) {
		byte kind = this.kind;
		ip1 unit = ip1.a;
		short flags = this.flags;
		switch (kind) {
			case 0: {
				RangeScope rangeScope = (RangeScope) scope;
				// Bit 0 is set on a local copy, so the stored flags never change between calls.
				int updatedFlags = KeyUtils.makeOdd(flags | 1);
				MathUtils.apply(this.timestamp, this.callbackHolder, this.inner, rangeScope, updatedFlags);
				return unit;
			}
			default: {
				RangeScope rangeScope = (RangeScope) scope;
				int updatedFlags = KeyUtils.makeOdd(flags | 1);
				VideoUtils.apply(this.timestamp, this.callbackHolder, this.inner, rangeScope, updatedFlags);
				return unit;
			}
		}
	}
}
