/*
 * Ties each end of a session to the text it sends; ALL_ROLES lists both in declaration order,
 * RECEIVER first, as a fixed-size list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** The two ends of a session, with the name each sends in its hello. */
public enum PairingRole {
    RECEIVER("receiver"),
    SENDER("sender");

    public static final List<PairingRole> ALL_ROLES = Arrays.asList(values());

    public final String wireName;

    PairingRole(String wireName) {
        this.wireName = wireName;
    }
}
