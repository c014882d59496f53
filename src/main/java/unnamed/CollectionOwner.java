package unnamed;

/** A lock object, tagged with the kind of what it guards. */
public final class CollectionOwner {
    public final byte kind;

    public CollectionOwner(byte kind) {
        this.kind = kind;
    }
}
