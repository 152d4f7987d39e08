/*
 * Copies any collection into a new ArrayList in its iteration order.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionConversions {
    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }
}
