/*
 * Where a prompt is shown: drawn in the app's activity, or as a notification.
 */
package unnamed;

public enum PromptSurface {
    APP,
    NOTIFICATION
}
