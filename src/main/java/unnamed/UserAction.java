/*
 * An action the phone task hands to the user, such as ShareItem.
 */
package unnamed;

public interface UserAction {
}
