/*
 * The parameters a confirmation prompt is shown with, such as DefaultedRequest.
 */
package unnamed;

public interface ConfirmParams {
}
