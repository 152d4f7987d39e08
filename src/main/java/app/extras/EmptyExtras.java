package app.extras;

/**
 * An [Extras] implementation that holds no values.
 */
public final class EmptyExtras extends Extras {
    /**
     * One shared instance; anyone holding EMPTY sees the same values map.
     */
    public static final EmptyExtras EMPTY = new EmptyExtras();
}
