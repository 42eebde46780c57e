/*
 * The foreground target a TargetWatcher reports.
 */
package unnamed;

public interface TargetInfo {
}
