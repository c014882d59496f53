/*
 * Interface for starting a metadata load whose outcome arrives through a LoaderCallback, not a
 * return value.
 */
package unnamed;

/** Loads the emoji metadata and reports to the callback, on a thread of its own. */
public interface RepositoryLoader {
    void load(LoaderCallback callback);
}
