/*
 * The conversation the pet belongs to, as the app reports it: the host and session ids and the
 * hosts it can switch to (HostEntry).
 */
package unnamed;

import java.util.List;

public final class PetSession {
    public final String host;
    public final String sessionId;
    public final List hosts;

    public PetSession(String host, String sessionId, List hosts) {
        this.host = host;
        this.sessionId = sessionId;
        this.hosts = hosts;
    }
}
