/*
 * Both lists are mutable and shared by reference; nothing here orders or deduplicates entries.
 */
package unnamed;

import java.util.ArrayList;

/** Collects the interactions in progress, and the nested trackers that follow them. */
public final class Tracker {
    public final ArrayList<Tracker> trackers = new ArrayList<>();
    public final ArrayList<Interaction> keys = new ArrayList<>();
}
