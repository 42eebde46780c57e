/*
 * An app screen a route can lead to, named by its route; the files hold none.
 */
package unnamed;

public enum RouteTarget {
}
