package unnamed;

import java.util.ArrayList;

/**
 * Keeps items in step with incoming events and publishes whether any are left.
 */
public final class ListUpdateAction implements CallbackConsumer {
  public final byte kind;
  public final co0 state;
  public final ArrayList items;

  public ListUpdateAction(ArrayList listedDevices, co0 co, byte type) {
    this.kind = type;
    this.state = co;
    this.items = listedDevices;
  }

  @Override
  public final Object apply(Object evnt, ho continuation) {
    byte type = this.kind;
    ip1 unit = ip1.a;
    co0 state = this.state;
    ArrayList listedDevices = this.items;
    // Kind 0 handles Added and DelegatingSource events; every other kind handles Inserted, Removed
    // and Cleared.
    switch (type) {
      case 0:
        Event event = (Event) evnt;
        if (event instanceof Added) {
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
        Event eventType = (Event) evnt;
        if (eventType instanceof Inserted) {
          listedDevices.add(eventType);
        } else if (eventType instanceof Removed) {
          listedDevices.remove(((Removed) eventType).source);
        } else if (eventType instanceof Cleared) {
          listedDevices.remove(((Cleared) eventType).source);
        }
        state.setValue(Boolean.valueOf(!listedDevices.isEmpty()));
        break;
    }
    return unit;
  }
}
