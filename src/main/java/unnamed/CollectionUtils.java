/*
 * Copies any Iterable into a new ArrayList in iteration order, so callers get an indexable List.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectionUtils {
    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
