/*
 * A one-argument function from an Edge to an IntOffset, computed from the stored layout state and
 * offset. The kind byte picks one of two computations: anchoring the offset to a handle, or
 * measuring how far two alignment mappers disagree.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollOffsetFunction extends Lambda implements Function1 {
	public final byte        kind;
	public final LayoutState state;
	public final long        offset;

	public ScrollOffsetFunction(LayoutState state, long offset, byte kind) {
		super(1);
		this.kind = kind;
		this.state = state;
		this.offset = offset;
	}

	@Override
	public final Object invoke(Object input) {
		byte kind = this.kind;
		Object result = null;
		LayoutState state = this.state;
		switch (kind) {
			// Ordinal 0 maps the offset through the start handle's anchor and ordinal 2 through
			// the end handle's. Ordinal 1 returns it unchanged, and so does a missing slot.
			case 0: {
				int ordinal = ((Edge) input).ordinal();
				long offset = this.offset;
				if (ordinal != 0) {
					if (ordinal != 1) {
						if (ordinal != 2) {
							// Any ordinal beyond 2 calls unexpectedBranch; if that returns, null
							// is returned instead of an offset.
							BranchErrors.unexpectedBranch();
							return result;
						}

						AnchorSlot slot = state.end.handle.slot;
						if (slot != null) {
							offset = ((IntOffset) slot.anchor.invoke(new IntOffset(offset))).value;
						}
					}
				} else {
					AnchorSlot slot = state.start.handle.slot;
					if (slot != null) {
						offset = ((IntOffset) slot.anchor.invoke(new IntOffset(offset))).value;
					}
				}

				result = new IntOffset(offset);
				return result;
			}
			default: {
				Edge edge = (Edge) input;
				long value;
				// A nonzero result needs both the own mapper and getMapper() non-null and
				// different, an edge with ordinal 2, and an existing end slot. Every other case
				// gives offset 0.
				if (state.mapper != null && state.getMapper() != null && !Intrinsics.areEqual(state.mapper, state.getMapper())) {
					int ordinal = edge.ordinal();
					if (ordinal != 0 && ordinal != 1) {
						if (ordinal != 2) {
							BranchErrors.unexpectedBranch();
							return result;
						}

						AnchorSlot slot = state.end.handle.slot;
						if (slot != null) {
							long offset;
							long anchored = ((IntOffset) slot.anchor.invoke(new IntOffset(offset = this.offset))).value;
							BiasAlignment mapper = state.getMapper();
							Direction direction = Direction.Ltr;
							long mapped = mapper.align(offset, anchored, direction);
							BiasAlignment ownMapper = state.mapper;
							// The result is where getMapper() aligns the anchored offset minus
							// where the own mapper aligns it, both computed left-to-right.
							value = IntOffset.minus(mapped, ownMapper.align(offset, anchored, direction));
						} else {
							value = 0L;
						}
					} else {
						value = 0L;
					}
				} else {
					value = 0L;
				}

				result = new IntOffset(value);
				return result;
			}
		}
	}
}
