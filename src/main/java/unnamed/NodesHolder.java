/*
 * Immutable link of an owner, its node list and a kind byte that nothing here reads.
 */
package unnamed;

/** Ties a node list to the store that uses it. */
public final class NodesHolder {
    public final Object owner;
    public final Nodes nodes;
    public final byte kind;

    public NodesHolder(Object owner, Nodes nodes, byte kind) {
        this.owner = owner;
        this.nodes = nodes;
        this.kind = kind;
    }
}
