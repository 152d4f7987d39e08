package results;

/**
 * The single result of a task that gives nothing back.
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();
}
