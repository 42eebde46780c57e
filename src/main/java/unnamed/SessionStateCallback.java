/*
 * Adapts CameraExtensionSession state callbacks to a SessionListener and an optional SessionEvents
 * callback. Each callback first obtains one shared SessionWrapper through getOrCreateSession and
 * forwards it to listener.events. It then atomically takes the CompletionSignal held in sessionRef
 * and signals it, so the signal fires at most once across onConfigured, onConfigureFailed and
 * onClosed. Failure and close also call listener.finish, and each callback reports config.id to
 * SessionEvents when one is present.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionSession;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SessionStateCallback extends CameraExtensionSession.StateCallback
{
    public final ExtensionConfig config;
    public final SessionListener listener;
    public final SessionHandle handle;
    public final SessionEvents callback;
    public final CallbackExecutor factory;
    /**
     * Holds the CompletionSignal until the first state callback swaps it for null.
     */
    public final AtomicRef sessionRef;
    /**
     * Holds the SessionWrapper once built; it is set at most once, by compareAndSet from null.
     */
    public final AtomicRef pendingRef;
    
    public SessionStateCallback(final ExtensionConfig config, final SessionListener listener, final CompletionSignal signal, final SessionHandle handle, final SessionEvents callback, final CallbackExecutor factory) {
        this.config = config;
        this.listener = listener;
        this.handle = handle;
        this.callback = callback;
        this.factory = factory;
        this.sessionRef = AtomicFU.atomic((Object)signal);
        this.pendingRef = AtomicFU.atomic((Object)null);
        java.util.Objects.requireNonNull(handle);
    }
    
    public final void onClosed(final CameraExtensionSession cameraExtensionSession) {
        final SessionHandle sessionHandle = this.handle;
        // This first call's result is discarded, and the next call returns the same wrapper
        // because pendingRef is already set by then.
        this.getOrCreateSession(cameraExtensionSession, sessionHandle);
        final SessionWrapper group = this.getOrCreateSession(cameraExtensionSession, sessionHandle);
        final SessionListener listener = this.listener;
        listener.getClass();
        listener.events.onClosed(group);
        final AtomicRef sessionRef = this.sessionRef;
        final AtomicReferenceFieldUpdater updater = AtomicRef.FU;
        // getAndSet to null means only the first callback to arrive sees the signal; later
        // callbacks get null and skip it.
        final CompletionSignal pending = (CompletionSignal)updater.getAndSet(sessionRef, null);
        if (pending != null) {
            pending.signal();
        }
        listener.finish();
        final SessionEvents callback = this.callback;
        if (callback != null) {
            callback.onSessionClosed(this.config.id);
        }
    }
    
    public final void onConfigureFailed(final CameraExtensionSession cameraExtensionSession) {
        final SessionWrapper group = this.getOrCreateSession(cameraExtensionSession, this.handle);
        final SessionListener listener = this.listener;
        listener.getClass();
        listener.events.onConfigureFailed(group);
        final AtomicRef sessionRef = this.sessionRef;
        final AtomicReferenceFieldUpdater updater = AtomicRef.FU;
        final CompletionSignal pending = (CompletionSignal)updater.getAndSet(sessionRef, null);
        if (pending != null) {
            pending.signal();
        }
        listener.finish();
        final SessionEvents callback = this.callback;
        if (callback != null) {
            callback.onSessionConfigureFailed(this.config.id);
        }
    }
    
    public final void onConfigured(final CameraExtensionSession cameraExtensionSession) {
        final SessionWrapper group = this.getOrCreateSession(cameraExtensionSession, this.handle);
        final SessionListener listener = this.listener;
        listener.getClass();
        // Unlike onClosed and onConfigureFailed, a successful configuration does not call
        // listener.finish.
        listener.events.onConfigured(group);
        final AtomicRef sessionRef = this.sessionRef;
        final AtomicReferenceFieldUpdater updater = AtomicRef.FU;
        final CompletionSignal pending = (CompletionSignal)updater.getAndSet(sessionRef, null);
        if (pending != null) {
            pending.signal();
        }
        final SessionEvents callback = this.callback;
        if (callback != null) {
            callback.onSessionConfigured(this.config.id);
        }
    }
    
    /**
     * Returns the existing wrapper if there is one; otherwise it builds a wrapper and publishes it
     * with compareAndSet, and if another caller published first it returns that caller's wrapper,
     * so all callers share one instance.
     */
    public final SessionWrapper getOrCreateSession(final CameraExtensionSession cameraExtensionSession, final SessionHandle sessionHandle) {
        final SessionWrapper group = (SessionWrapper)this.pendingRef.value;
        if (group != null) {
            return group;
        }
        final SessionWrapper sync = new SessionWrapper(this.config, cameraExtensionSession, sessionHandle, this.factory);
        if (this.pendingRef.compareAndSet(null, sync)) {
            return sync;
        }
        return (SessionWrapper)java.util.Objects.requireNonNull(this.pendingRef.value);
    }
}
