/*
 * A layout modifier node whose configure leaves the given configuration untouched.
 */
package unnamed;

public final class NoOpNode extends LayoutModifierBase implements ConfigurableNode {
    @Override
    public final void configure(NodeConfiguration configuration) {
    }
}
