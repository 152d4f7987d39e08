package containers;

/**
 * A growable list of objects: elements holds them in its first size slots.
 */
public final class ObjectList {
    public Object[] elements = new Object[16];
    public int size;
}
