/*
 * Resolves a route to the screen it leads to.
 */
package unnamed;

public final class RouteTargets {
    private RouteTargets() {
    }

    /** The target named by route, or null. */
    public static RouteTarget fromRoute(String route) {
        for (RouteTarget target : RouteTarget.values()) {
            if (target.name().equals(route)) {
                return target;
            }
        }
        return null;
    }
}
