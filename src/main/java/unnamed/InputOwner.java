/*
 * What owns the capsule's text field: CommandArgs kind 22 (the capsule's store) ends input through
 * it without naming the overlay controller.
 */
package unnamed;

public interface InputOwner {
    void clearInput();
}
