package androidx.lifecycle;

/**
 * Stand-in for the process lifecycle owner under an obfuscated name: b counts started activities,
 * c resumed ones, d and e_2 say whether pause and stop were sent, g is its lifecycle
 * (MultiActionTask 8).
 */
public class D_2 implements LifecycleOwner {
    public int b;
    public int c;
    public boolean d;
    public boolean e_2;
    public final LifecycleRegistry g = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return g;
    }
}
