/*
 * Stand-in for the outside factory interface that ErrorThrower's merged factory part implements: it
 * builds a service for an application context and a configuration.
 */
package unnamed;

import android.content.Context;

public interface ServiceFactory {
    Service create(Context app, ServiceConfig config) throws Exception;
}
