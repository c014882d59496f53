/*
 * Insertion-ordered, so iteration follows the order in which properties were first set.
 */
package unnamed;

import java.util.LinkedHashMap;

/** The semantics properties a node sets, by name. */
public final class NodeConfiguration {
    public final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
}
