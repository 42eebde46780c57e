/*
 * A screen route of the phone driver, such as MainRoute for the main screen.
 */
package unnamed;

public interface Route {
}
