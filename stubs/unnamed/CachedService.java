/*
 * Stand-in for the outside service that ErrorThrower's factory builds for kind 12: it keeps the
 * application context and the configuration it was built with.
 */
package unnamed;

import android.content.Context;

public final class CachedService implements Service {
    public final Context app;
    public final ServiceConfig config;

    public CachedService(Context app, ServiceConfig config) {
        this.app = app;
        this.config = config;
    }
}
