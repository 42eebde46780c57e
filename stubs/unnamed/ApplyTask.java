/*
 * Stand-in for appcompat's posted font-failure callback (ResourcesCompat.FontCallback.callbackFailAsync
 * as AppCompatTextHelper uses it; appcompat isn't served). AppCompatTextHelper does nothing when a font
 * can't be retrieved, so running it leaves the text view as it is. kind is the merged lambda's tag.
 */
package unnamed;

public final class ApplyTask implements Runnable {
    public final FontApplier applier;

    public ApplyTask(int kind, FontApplier applier) {
        this.applier = applier;
    }

    @Override
    public void run() {
    }
}
