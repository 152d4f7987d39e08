/*
 * A callback that takes two objects and returns one object.
 */
package functions;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
