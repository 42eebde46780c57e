/*
 * Tears down the image-view render path once Flutter stops displaying UI; the displayed callback
 * is a no-op.
 */
package unnamed;

public final class FlutterUiListener implements UiDisplayListener {
    public final SwitchRunnable cleanupTask;
    public final io.flutter.embedding.engine.renderer.FlutterRenderer renderer;
    public final HostView hostView;

    public FlutterUiListener(HostView hostView, io.flutter.embedding.engine.renderer.FlutterRenderer renderer, SwitchRunnable switchRunnable) {
        this.hostView = hostView;
        this.renderer = renderer;
        this.cleanupTask = switchRunnable;
    }

    @Override
    public final void onFlutterUiDisplayed() {
    }

    @Override
    public final void onFlutterUiRemoved() {
        // Unregisters itself before anything else, then runs the cleanup task ahead of the view
        // teardown.
        this.renderer.flutterJNI.removeIsDisplayingFlutterUiListener(this);
        this.cleanupTask.run();
        HostView hostView = this.hostView;
        // The image view is torn down only when it is not the current render surface. The field is
        // re-read after detaching. It is cleared last, after its ImageReader is closed and the
        // view removed.
        if (!(hostView.renderSurface instanceof RendererImageView)) {
            RendererImageView imageView = hostView.imageView;
            if (imageView != null) {
                imageView.detachFromRenderer();
                RendererImageView currentImageView = hostView.imageView;
                if (currentImageView != null) {
                    currentImageView.imageReader.close();
                    hostView.removeView(hostView.imageView);
                    hostView.imageView = null;
                }
            }
        }
    }
}
