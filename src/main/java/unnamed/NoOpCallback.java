/*
 * Implements Callback with nothing of its own, so it adds no behaviour.
 */
package unnamed;

public final class NoOpCallback implements Callback {}
