/*
 * The holder of the dialog shown now, if any (it is cleared when that dialog is dismissed or
 * cancelled).
 */
package unnamed;

public final class BaseConfig {
    public DialogState pending;
}
