/*
 * Stand-in for the outside service type that a ServiceFactory builds.
 */
package unnamed;

public interface Service {
}
