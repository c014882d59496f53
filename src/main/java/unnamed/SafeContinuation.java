/*
 * Wraps a continuation so that it is resumed at most once. result starts as COROUTINE_SUSPENDED,
 * and resumeWith moves it by compare-and-set. From UNDECIDED it stores the value; from
 * COROUTINE_SUSPENDED it marks RESUMED and resumes the delegate; any other state fails. Context
 * and caller frame come from the delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.internal.Intrinsics;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
  public final Continuation delegate;
  public static final AtomicReferenceFieldUpdater RESULT_UPDATER =
      AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
  private volatile Object result;

  public SafeContinuation(Continuation delegate) {
    this.delegate = delegate;
    this.result = CoroutineSingletons.COROUTINE_SUSPENDED;
  }

  @Override // kotlin.coroutines.jvm.internal.CoroutineStackFrame
  public final CoroutineStackFrame getCallerFrame() {
    Continuation continuation = this.delegate;
    if (continuation instanceof CoroutineStackFrame) {
      return (CoroutineStackFrame) continuation;
    }
    return null;
  }

  @Override // kotlin.coroutines.Continuation
  public final CoroutineContext getContext() {
    return this.delegate.getContext();
  }

  @Override // kotlin.coroutines.Continuation
  public final void resumeWith(Object value) {
    // The loop retries whenever a compare-and-set loses a race with a concurrent resume.
    while (true) {
      Object current = RESULT_UPDATER.get(this);
      if (current == CoroutineSingletons.UNDECIDED) {
        if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.UNDECIDED, value)) {
          return;
        }
      } else {
        if (current != CoroutineSingletons.COROUTINE_SUSPENDED) {
          // A second resume, after RESUMED or a stored value, fails with "Already resumed" and
          // never reaches the delegate.
          Intrinsics.throwIllegalState("Already resumed");
          return;
        } else if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.COROUTINE_SUSPENDED,
            CoroutineSingletons.RESUMED)) {
          this.delegate.resumeWith(value);
          return;
        }
      }
    }
  }

  @Override // kotlin.coroutines.jvm.internal.CoroutineStackFrame
  public final StackTraceElement getStackTraceElement() {
    return null;
  }

  @Override
  public final String toString() {
    return "SafeContinuation for " + this.delegate;
  }
}
