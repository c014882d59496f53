/*
 * Owns a single Store, created together with the holder, which the final field keeps from being
 * replaced.
 */
package unnamed;

public final class StateHolder {
    public final Store store = new Store();
}
