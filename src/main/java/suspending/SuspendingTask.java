package suspending;

import async.Resumable;

/**
 * A task that is created for a completion and then run through invokeSuspend.
 */
public abstract class SuspendingTask implements Resumable {
    public final Resumable completion;

    public SuspendingTask(Resumable completion) {
        this.completion = completion;
    }

    public abstract Resumable create(Object value, Resumable completion);

    public abstract Object invokeSuspend(Object result);
}
