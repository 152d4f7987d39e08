package androidx.lifecycle;

/**
 * Stand-in for the process lifecycle owner, whose counters no served library has publicly: it
 * counts started and resumed activities, says whether pause and stop were sent, and holds its
 * lifecycle (MultiActionTask 8).
 */
public class CountingLifecycleOwner implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
