/*
 * Collects interaction events into a list of those still active and publishes through the
 * ValueHolder whether any remain. Kind 0 tracks hover enter and exit; any other kind tracks
 * presses, releases and cancels. The list and holder come from the caller and are shared across
 * every emit.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListUpdateAction implements FlowCollector {
  public final byte kind;
  public final ValueHolder state;
  public final ArrayList items;

  public ListUpdateAction(ArrayList items, ValueHolder state, byte kind) {
    this.kind = kind;
    this.state = state;
    this.items = items;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    byte kind = this.kind;
    Unit unit = Unit.INSTANCE;
    ValueHolder state = this.state;
    ArrayList items = this.items;
    // Kind 0 handles HoverEnter and HoverExit events; every other kind handles Press, PressRelease
    // and PressCancel.
    switch (kind) {
      case 0:
        InteractionEvent event = (InteractionEvent) value;
        if (event instanceof HoverEnter) {
          items.add(event);
        } else if (event instanceof HoverExit) {
          // The exit removes its matching enter by its source object; an exit with no match leaves
          // the list unchanged.
          items.remove(((HoverExit) event).source);
        }
        // Enter A, enter B, then exit A leaves one item, so true is published; a further exit B
        // publishes false.
        state.setValue(Boolean.valueOf(!items.isEmpty()));
        break;
      default:
        InteractionEvent interaction = (InteractionEvent) value;
        if (interaction instanceof Press) {
          items.add(interaction);
        } else if (interaction instanceof PressRelease) {
          items.remove(((PressRelease) interaction).source);
        } else if (interaction instanceof PressCancel) {
          items.remove(((PressCancel) interaction).source);
        }
        state.setValue(Boolean.valueOf(!items.isEmpty()));
        break;
    }
    return unit;
  }
}
