/*
 * Stand-in for the outside configuration a ServiceFactory builds its service from.
 */
package unnamed;

public final class ServiceConfig {
}
