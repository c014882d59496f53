package unnamed;

import kotlin.Unit;

/**
 * Both kinds forward to ContentStyles.provide, and both always return the same unit value.
 */
public final class DualArgInvoker implements SuspendAction {
	public final byte           kind;
	public final long           color;
	public final TextStyle style;
	public final SuspendAction  content;
	public final short          flags;

	public DualArgInvoker(long color, TextStyle style, SuspendAction content, int flags, byte kind) {
		this.kind = kind;
		this.color = color;
		this.style = style;
		this.content = content;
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
				ScopeRef composer = (ScopeRef) scope;
				// Bit 0 is set on a local copy, so the stored flags never change between calls.
				int updatedFlags = ComposeOps.updateChangedFlags(flags | 1);
				ContentStyles.provide(this.color, this.style, this.content, composer, updatedFlags);
				return unit;
			}
			default: {
				ScopeRef composer = (ScopeRef) scope;
				int updatedFlags = ComposeOps.updateChangedFlags(flags | 1);
				ContentStyles.provide(this.color, this.style, this.content, composer, updatedFlags);
				return unit;
			}
		}
	}
}
