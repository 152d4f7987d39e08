package app.extras;

import java.util.LinkedHashMap;

/**
 * A class representing a set of extra information.
 */
public abstract class Extras {
    /**
     * Keeps keys in insertion order; the map is public and can be changed.
     */
    public final LinkedHashMap values = new LinkedHashMap<>();
}
