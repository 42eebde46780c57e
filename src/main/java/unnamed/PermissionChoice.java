/*
 * The answer to a native confirmation of a phone action.
 */
package unnamed;

public enum PermissionChoice {
    ALLOW_ONCE,
    ALLOW_APP_FOR_TASK,
    ALLOW_VISUAL_FOR_TASK,
    DENY,
    STOP,
    UNAVAILABLE
}
