/*
 * The phone-task session the capsule controls (pause, stop, typed instructions), and the one an
 * open input edits.
 */
package unnamed;

public final class SessionTarget {
    public volatile TaskSession current;
    public volatile TaskSession editTarget;
}
