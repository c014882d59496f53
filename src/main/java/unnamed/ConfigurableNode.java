/*
 * Lets a node add its semantics properties to a configuration.
 */
package unnamed;

/** A node that adds semantics properties. */
public interface ConfigurableNode {
    void configure(NodeConfiguration configuration);
}
