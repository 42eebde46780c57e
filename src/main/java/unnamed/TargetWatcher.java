/*
 * Watches which app the pet is over (the current foreground target) and names it when the pet
 * should keep out of it; the watcher in use, if any, is current.
 */
package unnamed;

public abstract class TargetWatcher {
    public static volatile TargetWatcher current;

    public abstract TargetInfo currentTarget();

    /** The label of a target the pet keeps out of, or null. */
    public abstract String labelFor(TargetInfo target);
}
