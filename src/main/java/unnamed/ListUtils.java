package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListUtils extends BaseUtils {
    /**
     * Reads the source once. No items give EmptyLists.INSTANCE, one gives a singleton, and only
     * two or more build a new ArrayList.
     */
    public static List toListOrEmpty(ItemSource itemSource) {
        Iterator it = itemSource.iterator();
        if (!it.hasNext()) {
            return EmptyLists.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ListFactory.singleton(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
