/*
 * Whether a gesture the accessibility controller dispatched is still running (ConditionTask waits
 * for it to end).
 */
package unnamed;

public final class GestureActivity {
    public volatile boolean active;
}
