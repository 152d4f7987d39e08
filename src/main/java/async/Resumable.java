package async;

/**
 * A step that can be resumed with a result; SuspendingTask is one.
 */
public interface Resumable {
}
