/*
 * A one-argument function whose action is picked by kind, with receiver and argument fixed at
 * construction. Kind 0 opens an input method session, 1 disposes it and clears its owner's state,
 * and 2 installs a popup position provider. Kinds 3 and 4 remove a frame callback, and kinds 5 to
 * 7 place a Placeable at a z-index. The default sets a wrapped composition's content. Only kinds 5
 * to 7 and the default use the invocation value.
 */
package unnamed;

import android.os.Looper;
import android.view.Choreographer.FrameCallback;
import android.view.View;
import android.view.inputmethod.InputConnection;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MultiCaseAction extends Lambda implements Function1 {
  public final byte kind;
  public final Object receiver;
  public final Object argument;

  public MultiCaseAction(Object receiver, Object argument, byte kind) {
    super(1);
    this.kind = kind;
    this.receiver = receiver;
    this.argument = argument;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.kind) {
      case 0:
        // The new session is handed a ConnectionsClosedAction of kind 0 bound to the owner.
        return new InputMethodSession((InputMethodRequest) this.receiver, new ConnectionsClosedAction((InputSessionOwner) this.argument, (byte) 0));
      case 1:
        InputMethodSession methodSession = (InputMethodSession) this.receiver;
        // Sets methodSession.disposed, closes and clears under methodSession.lock's lock, so other holders of that lock
        // see the whole change at once.
        synchronized (methodSession.lock) {
          methodSession.disposed = true;
          MutableVector entries = methodSession.connections;
          Object[] items = entries.content;
          int count = entries.size;
          for (int i = 0; i < count; i++) {
            // Connections are held weakly, so collected entries return null and are skipped; each
            // live delegate is closed once and then nulled.
            InputConnectionWrapper ref = (InputConnectionWrapper) ((WeakReference) items[i]).get();
            if (ref != null) {
              InputConnection connection = ref.delegate;
              if (connection != null) {
                connection.closeConnection();
                ref.delegate = null;
              }
            }
          }
          methodSession.connections.clear();
        }
        // The owner's state is cleared only after the lock is released: current is set to null,
        // then onSessionClosed is signalled.
        InputSessionState session = ((InputSessionOwner) this.argument).state;
        session.current.set(null);
        session.onSessionClosed.provide();
        return Unit.INSTANCE;
      case 2:
        PopupLayout popup = (PopupLayout) this.receiver;
        popup.setPositionProvider((PopupPositionProvider) this.argument);
        // updatePosition runs right after the provider is set so the new provider takes effect at
        // once.
        popup.updatePosition();
        return new EffectResult((byte) 0);
      case 3:
        UiDispatcher clock = (UiDispatcher) this.receiver;
        FrameCallback frameCallback = (FrameCallback) this.argument;
        synchronized (clock.lock) {
          // Removed under clock.lock's lock, the same lock guarding clock.frameCallbacks.
          clock.frameCallbacks.remove(frameCallback);
        }
        return Unit.INSTANCE;
      case 4:
        ((UiFrameClock) this.receiver).choreographer.removeFrameCallback((FrameCallback) this.argument);
        return Unit.INSTANCE;
      case 5:
        PlacementScope scope = (PlacementScope) value;
        Placeable placeable = (Placeable) this.receiver;
        // Depth is read before scope.handleMotionFrameOfReferencePlacement is called.
        float depth = ((ZIndexStateNode) this.argument).zIndexState.floatValue();
        scope.handleMotionFrameOfReferencePlacement(placeable);
        // The placeable goes to the origin shifted by its apparentToRealOffset, at the depth read
        // above, with no layer block.
        placeable.placeAt(IntOffset.plus(0L, placeable.apparentToRealOffset), depth, null);
        return Unit.INSTANCE;
      case 6:
        // Kinds 6 and 7 run the same code: place at the node's fixed zIndex.
        PlacementScope.place((PlacementScope) value, (Placeable) this.receiver, ((ZIndexNode) this.argument).zIndex);
        return Unit.INSTANCE;
      case 7:
        PlacementScope.place((PlacementScope) value, (Placeable) this.receiver, ((ZIndexNode) this.argument).zIndex);
        return Unit.INSTANCE;
      default:
        ViewTreeOwners owners = (ViewTreeOwners) value;
        ActionRef content = (ActionRef) this.argument;
        WrappedComposition composition = (WrappedComposition) this.receiver;
        // Does nothing once composition.disposed is set.
        if (!composition.disposed) {
          LifecycleOwner lifecycleOwner = owners.lifecycleOwner;
          View view = owners.view;
          LifecycleRegistry lifecycle = lifecycleOwner.getLifecycle();
          composition.lastContent = content;
          if (composition.addedToLifecycle == null) {
            // Off the view's looper thread, attaching is posted to the view; on it,
            // addedToLifecycle is recorded so the next call takes the compose branch.
            if (!Intrinsics.areEqual(Looper.myLooper(), view.getHandler().getLooper())) {
              view.post(new AttachToLifecycle(composition, lifecycle, (byte) 6));
            } else {
              composition.addedToLifecycle = lifecycle;
              lifecycle.addObserver(composition);
            }
          } else if (lifecycle.currentState.compareTo(LifecycleState.CREATED) >= 0) {
            CompositionImpl original = composition.original;
            WrappedContent wrapper = new WrappedContent(composition, owners, content);
            ActionRef wrapped = new ActionRef(-1723985096, true, wrapper);
            byte state;
            int reuse;
            // State is read and, when 1, reset to 0 under original.lock's lock, so only one caller
            // takes the reuse path.
            synchronized (original.lock) {
              state = original.state;
              if (state == 1) {
                reuse = 1;
              } else {
                reuse = 0;
              }
              if (reuse != 0) {
                original.state = (byte) 0;
                state = 0;
              }
            }
            // States 2 and 3 are reported through InternalChecks.fail; content is still applied afterwards.
            if (state != 0) {
              // State 2 maps to the cancelled message, 3 to the disposed message and any other
              // unlisted value to an empty string.
              InternalChecks.fail(state != 1 ? state != 2 ? state != 3 ? "" : "The composition is disposed" : "A previous pausable composition for this composition was cancelled. This composition must be disposed." : "The composition should be activated before setting content.");
            }
            if (reuse != 0) {
              Composer composer = original.composer;
              // reusingGroup and reusing are held at 0 and true only while content is applied, then restored; a
              // changed reusingGroup or a set inserting is reported.
              composer.reusingGroup = 0;
              composer.reusing = true;
              original.parent.composeInitial(original, wrapped);
              if (composer.inserting || composer.reusingGroup != 0) {
                InternalChecks.fail("Cannot disable reuse from root if it was caused by other groups");
              }
              // After composing, reusingGroup ends at -1 and reusing at false.
              composer.reusingGroup = -1;
              composer.reusing = false;
            } else {
              // Without reuse, content is composed with the composer's reuse fields left as they
              // are.
              original.parent.composeInitial(original, wrapped);
            }
          }
        }
        return Unit.INSTANCE;
    }
  }
}
