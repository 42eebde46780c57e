/*
 * A screenshot the pet asked for: the file it was saved to, or why there is none.
 */
package unnamed;

public final class ScreenshotResult {
    public final String path;
    public final InjectionResult injection;

    public ScreenshotResult(String path, InjectionResult injection) {
        this.path = path;
        this.injection = injection;
    }
}
