/*
 * The state a Stateful object exposes.
 */
package unnamed;

public interface ObservableState {
}
