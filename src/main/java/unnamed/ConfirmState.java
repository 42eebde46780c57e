/*
 * The pet's screenshot confirmation: whether the user confirmed it.
 */
package unnamed;

public final class ConfirmState {
    public boolean confirmed;
}
