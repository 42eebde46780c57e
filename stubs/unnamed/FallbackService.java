/*
 * Stand-in for the outside default service that ErrorThrower's factory builds for every kind but 12:
 * it keeps the application context and the configuration it was built with.
 */
package unnamed;

import android.content.Context;

public final class FallbackService implements Service {
    public final Context app;
    public final ServiceConfig config;

    public FallbackService(Context app, ServiceConfig config) {
        this.app = app;
        this.config = config;
    }
}
