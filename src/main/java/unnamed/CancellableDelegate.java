package unnamed;

import java.util.concurrent.CancellationException;

// Job whose channel operations are forwarded to the wrapped channel.
public final class CancellableDelegate extends AbstractJob implements SelectJobHandle, IndexedIterable {
    public final Channel delegate;

    public CancellableDelegate(CoroutineContext context, Channel delegate) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        // The wrapped channel is cancelled with the same cause before the job itself.
        this.delegate.closeOrCancel(cancellationException, true);
        cancelJob(cancellationException);
    }

    @Override
    public final Object tryReceive() {
        return this.delegate.tryReceive();
    }

    @Override
    public final Object trySend(Object element) {
        return this.delegate.trySend(element);
    }

    @Override
    public final Object receive(Continuation continuation) {
        return this.delegate.receive(continuation);
    }

    @Override
    public final Object send(Continuation continuation, Object e) {
        return this.delegate.send(continuation, e);
    }

    @Override
    public final ChannelIterator iterator() {
        // Iterates the wrapped channel directly.
        return new ChannelIterator(this.delegate);
    }

    @Override
    public final Object receiveResult(ReceiveCallback transformedFlowCollector) {
        Channel channel = this.delegate;
        return Channel.receiveResultOf(channel, transformedFlowCollector);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        Object cS = getState();
        // Nothing to do once the job has failed or is already being cancelled
        if (!(cS instanceof FailedState)) {
            if (cS instanceof FinishingState) {
                if (((FinishingState) cS).isCancelling()) {
                    return;
                }
            }
            // A null cause becomes a JobCancelledException naming this job, so cancelInternal
            // always receives a non-null cause.
            if (cancellationException == null) {
                cancellationException = new JobCancelledException(cancellationMessage(), null, this);
            }
            cancelInternal(cancellationException);
        }
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // If closeOrCancel returns false and the cause was not already handled, it goes to the
        // context's exception handler instead of being dropped.
        if (!this.delegate.closeOrCancel(cause, false) && !handled) {
            ExceptionHandlers.handleException(this.context, cause);
        }
    }

    @Override
    public final void onCompleted(Object obj) {
        // Normal completion closes the wrapped channel.
        IndexedIterable.closeChannel(this.delegate);
    }
}
