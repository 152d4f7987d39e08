package androidx.activity;

/**
 * Stand-in for an androidx.activity class that no served library has publicly: it holds a pending
 * Runnable that MultiActionTask 5 runs once.
 */
public class PendingRunnableOwner {
    public Runnable pendingRunnable;
}
