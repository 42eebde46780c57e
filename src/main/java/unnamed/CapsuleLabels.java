/*
 * The capsule's texts, read from resources once when it is built.
 */
package unnamed;

/**
 * An immutable bundle of fifteen capsule strings: the constructor sets each field once, and they
 * are only read after that, so everything depends on callers filling the right slots.
 */
public final class CapsuleLabels {
    public final String alignLeft;
    public final String alignCentre;
    public final String alignRight;
    public final String pauseLabel;
    public final String resumeLabel;
    public final String statusLabel;
    public final String handleDescription;
    public final String close;
    public final String stop;
    public final String unlockDescription;
    public final String unlockAction;
    public final String inputHint;
    public final String send;
    public final String ballTitle;
    public final String ballSubtitle;

    /**
     * All fifteen parameters are Strings taken by position, so a call that swaps two of them still
     * compiles; keep the argument order matching the field order. Nulls are stored as given, with
     * no check.
     */
    public CapsuleLabels(String alignLeft, String alignCentre, String alignRight, String pauseLabel, String resumeLabel,
            String statusLabel, String handleDescription, String close, String stop, String unlockDescription,
            String unlockAction, String inputHint, String send, String ballTitle, String ballSubtitle) {
        this.alignLeft = alignLeft;
        this.alignCentre = alignCentre;
        this.alignRight = alignRight;
        this.pauseLabel = pauseLabel;
        this.resumeLabel = resumeLabel;
        this.statusLabel = statusLabel;
        this.handleDescription = handleDescription;
        this.close = close;
        this.stop = stop;
        this.unlockDescription = unlockDescription;
        this.unlockAction = unlockAction;
        this.inputHint = inputHint;
        this.send = send;
        this.ballTitle = ballTitle;
        this.ballSubtitle = ballSubtitle;
    }
}
