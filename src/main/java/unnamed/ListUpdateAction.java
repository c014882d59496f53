package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps items in step with incoming events and publishes whether any are left.
 */
public final class ListUpdateAction implements FlowCollector {
  public final byte kind;
  public final ValueHolder state;
  public final ArrayList items;

  public ListUpdateAction(ArrayList listedDevices, ValueHolder co, byte type) {
    this.kind = type;
    this.state = co;
    this.items = listedDevices;
  }

  @Override
  public final Object emit(Object evnt, Continuation continuation) {
    byte type = this.kind;
    Unit unit = Unit.INSTANCE;
    ValueHolder state = this.state;
    ArrayList listedDevices = this.items;
    // Kind 0 handles HoverEnter and DelegatingSource events; every other kind handles Press, PressRelease
    // and PressCancel.
    switch (type) {
      case 0:
        InteractionEvent event = (InteractionEvent) evnt;
        if (event instanceof HoverEnter) {
          listedDevices.add(event);
        } else if (event instanceof DelegatingSource) {
          // ArrayList.remove matches by equals, so a removal only takes effect if its source
          // equals a stored event.
          listedDevices.remove(((DelegatingSource) event).source);
        }
        // Runs after every event, even unrecognised ones, so state is true exactly while the list
        // is non-empty.
        state.setValue(Boolean.valueOf(!listedDevices.isEmpty()));
        break;
      default:
        InteractionEvent eventType = (InteractionEvent) evnt;
        if (eventType instanceof Press) {
          listedDevices.add(eventType);
        } else if (eventType instanceof PressRelease) {
          listedDevices.remove(((PressRelease) eventType).source);
        } else if (eventType instanceof PressCancel) {
          listedDevices.remove(((PressCancel) eventType).source);
        }
        state.setValue(Boolean.valueOf(!listedDevices.isEmpty()));
        break;
    }
    return unit;
  }
}
