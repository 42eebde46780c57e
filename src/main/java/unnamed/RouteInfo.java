/*
 * The route an app screen change went to.
 */
package unnamed;

public final class RouteInfo {
    public String route;
}
