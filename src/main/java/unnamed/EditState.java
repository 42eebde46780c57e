/*
 * Where a skill draft's save session stands: staging the bundle, committing it, cancelled, or
 * finished (its status then tells how).
 */
package unnamed;

public enum EditState {
    STAGING,
    COMMITTING,
    CANCELLED,
    FINISHED
}
