/*
 * Two tiers, each holding the lowercase text used on the wire.
 */
package unnamed;

/** The licence tier the receiver announces and the Mac streams in. */
public enum LicenseTier {
    FREE("free"),
    PRO("pro");

    public final String wireName;
    // Hides Enum's private name: the log line reads tier.name.
    public final String name;

    LicenseTier(String wireName) {
        // Both fields hold the same text. For example, PRO gives pro, while Enum.name() still
        // gives PRO.
        this.wireName = wireName;
        this.name = wireName;
    }
}
