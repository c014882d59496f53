/*
 * A one-argument function whose result depends on mode. Modes 0 and 1 both test whether the
 * collection contains the argument. Any other mode treats the argument as a List, removes from it
 * every element not in the collection, and returns whether that list changed.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class CollectionPredicate implements Function1 {
    public final byte mode;
    public final Collection collection;

    public CollectionPredicate(Collection collection, byte mode) {
        this.mode = mode;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object it) {
        return this.mode == 0 ? this.collection.contains(it) :
                this.mode == 1 ? this.collection.contains(it) : ((List) it).retainAll(this.collection);
    }
}
