package scope;

/**
 * The scope a task is invoked in.
 */
public interface TaskScope {
}
