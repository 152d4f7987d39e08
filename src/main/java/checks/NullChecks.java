/*
 * Two guards that throw: one for a property read before it was set, one for a null value.
 */
package checks;

public final class NullChecks {
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("property " + name + " has not been initialized");
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
