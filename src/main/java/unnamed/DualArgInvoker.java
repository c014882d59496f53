/*
 * A two-argument function that treats its first argument as a Composer, ignores the second, and
 * calls ContentStyles.provide with the stored color, style, content and flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both kinds forward to ContentStyles.provide, and both always return the same unit value.
 */
public final class DualArgInvoker implements Function2 {
	public final byte           kind;
	public final long           color;
	public final TextStyle style;
	public final Function2  content;
	public final short          flags;

	public DualArgInvoker(long color, TextStyle style, Function2 content, int flags, byte kind) {
		this.kind = kind;
		this.color = color;
		this.style = style;
		this.content = content;
		// Flags are narrowed to a short, so bits above 15 are lost, and the value is sign-extended
		// when widened again in invoke.
		this.flags = (short) flags;
	}

	@Override
	public final Object invoke(Object scope, Object changed) {
		byte kind = this.kind;
		Unit unit = Unit.INSTANCE;
		short flags = this.flags;
		switch (kind) {
			case 0: {
				Composer composer = (Composer) scope;
				// Bit 0 is forced on before updateChangedFlags derives the value passed on; for
				// example, stored 4 becomes 5 first.
				int updatedFlags = ComposeOps.updateChangedFlags(flags | 1);
				ContentStyles.provide(this.color, this.style, this.content, composer, updatedFlags);
				return unit;
			}
			default: {
				Composer composer = (Composer) scope;
				int updatedFlags = ComposeOps.updateChangedFlags(flags | 1);
				ContentStyles.provide(this.color, this.style, this.content, composer, updatedFlags);
				return unit;
			}
		}
	}
}
