package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 forwards to ContentStyles.provide and any other kind to ContentStyles.provide. Both always return
 * the same unit value.
 */
public final class DualArgInvoker implements Function2 {
	public final byte           kind;
	public final long           timestamp;
	public final TextStyle callbackHolder;
	public final Function2  inner;
	public final short          flags;

	public DualArgInvoker(long timestamp, TextStyle callbackHolder, Function2 inner, int flags, byte kind) {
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
		Unit unit = Unit.INSTANCE;
		short flags = this.flags;
		switch (kind) {
			case 0: {
				Composer rangeScope = (Composer) scope;
				// Bit 0 is set on a local copy, so the stored flags never change between calls.
				int updatedFlags = ComposeOps.updateChangedFlags(flags | 1);
				ContentStyles.provide(this.timestamp, this.callbackHolder, this.inner, rangeScope, updatedFlags);
				return unit;
			}
			default: {
				Composer rangeScope = (Composer) scope;
				int updatedFlags = ComposeOps.updateChangedFlags(flags | 1);
				ContentStyles.provide(this.timestamp, this.callbackHolder, this.inner, rangeScope, updatedFlags);
				return unit;
			}
		}
	}
}
