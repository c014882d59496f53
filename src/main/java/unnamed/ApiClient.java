package unnamed;

/** A platform helper picked by API level: kind 13 from API 28, kind 14 below. */
public final class ApiClient {
    public final byte kind;

    public ApiClient(byte kind) {
        this.kind = kind;
    }
}
