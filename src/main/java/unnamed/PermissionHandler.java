/*
 * Shows a prompt of the app's prompt coordinator as an overlay window; the returned function takes
 * the window down again. Null when the window cannot be shown.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface PermissionHandler {
    Function0 showConfirm(PhonePromptRequest request);
}
