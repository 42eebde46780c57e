/*
 * Stand-in for camera2-pipe's wrapper of a platform camera extension session (CameraX isn't served).
 */
package unnamed;

import android.hardware.camera2.CameraExtensionSession;

public final class SessionWrapper {
    public final ExtensionConfig config;
    public final CameraExtensionSession session;
    public final SessionHandle handle;
    public final CallbackExecutor executor;

    public SessionWrapper(ExtensionConfig config, CameraExtensionSession session, SessionHandle handle,
            CallbackExecutor executor) {
        this.config = config;
        this.session = session;
        this.handle = handle;
        this.executor = executor;
    }
}
