/*
 * Checks a skill bundle's route document against the bundle it came with: the route must be a
 * JSON object naming the same phone task id and bundle revision.
 */
package unnamed;

import java.util.Map;

public final class RouteHandler {
    public static final RouteHandler INSTANCE = new RouteHandler();

    private RouteHandler() {
    }

    public final void validate(Object route, String taskId, String bundleRevision, Map parameters)
            throws RouteValidationException {
        if (!(route instanceof Map)) {
            throw new RouteValidationException("route is not an object");
        }
        Map fields = (Map) route;
        if (!BundleVerifier.PHONE_TASK_ID_PATTERN.matches(taskId) || !taskId.equals(fields.get("taskId"))) {
            throw new RouteValidationException("route is for another task");
        }
        if (!bundleRevision.equals(fields.get("bundleRevision"))) {
            throw new RouteValidationException("route is for another bundle revision");
        }
    }
}
