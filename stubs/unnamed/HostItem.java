/*
 * Stand-in for one item of a Host (origin unclear); BackStackEntry only counts them.
 */
package unnamed;

public final class HostItem {
}
