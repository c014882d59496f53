/*
 * The only attribute is TRACKED, stored in NodeAttributes sets.
 */
package unnamed;

/** A semantics attribute of a layout node. */
public enum NodeAttribute {
    TRACKED
}
