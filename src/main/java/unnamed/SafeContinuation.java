package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lets the delegate be resumed at most once; a second resume fails with "Already resumed".
 */
public final class SafeContinuation implements ho, tp {
  public final ho delegate;
  public static final AtomicReferenceFieldUpdater RESULT_UPDATER =
      AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
  private volatile Object result;

  public SafeContinuation(ho delegate) {
    sp coroutineSingletons = sp.COROUTINE_SUSPENDED;
    this.delegate = delegate;
    this.result = coroutineSingletons;
  }

  @Override // unnamed.tp
  public final tp d() {
    ho continuation = this.delegate;
    if (continuation instanceof tp) {
      return (tp) continuation;
    }
    return null;
  }

  @Override // unnamed.ho
  public final hp e() {
    return this.delegate.e();
  }

  @Override // unnamed.ho
  public final void g(Object value) {
    // Retries when a compare-and-set loses a race. UNDECIDED just stores the value;
    // COROUTINE_SUSPENDED switches to RESUMED first.
    while (true) {
      Object current = RESULT_UPDATER.get(this);
      sp coroutineSingletons = sp.UNDECIDED;
      if (current == coroutineSingletons) {
        if (RESULT_UPDATER.compareAndSet(this, coroutineSingletons, value)) {
          return;
        }
      } else {
        sp coroutineSingletons2 = sp.COROUTINE_SUSPENDED;
        if (current != coroutineSingletons2) {
          Checks.illegalState("Already resumed");
          return;
        } else if (RESULT_UPDATER.compareAndSet(this, coroutineSingletons2,
            sp.RESUMED)) {
          // Runs only after winning the switch to RESUMED, so one caller at most reaches the
          // delegate.
          this.delegate.g(value);
          return;
        }
      }
    }
  }

  @Override
  public final String toString() {
    return "SafeContinuation for " + this.delegate;
  }
}
