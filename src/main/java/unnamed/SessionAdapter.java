/*
 * Adapts one PhoneController to the PhoneHost interface for a single task. control and
 * activeControl are the same object, set once in the constructor, and most calls read straight
 * through to it. The task key, config and listener given at construction are passed on to
 * sessions, notifications and callbacks.
 */
package unnamed;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.time.ZoneId;

public final class SessionAdapter implements PhoneHost {
    public final PhoneController activeControl;
    public final PromptHandler config;
    public final TaskTracker taskKey;
    public final CacheEntry2 listener;
    public final PhoneController control;

    public SessionAdapter(PhoneController control, PromptHandler baseConfig, TaskTracker taskTracker, CacheEntry2 cacheEntry2) {
        this.control = control;
        this.config = baseConfig;
        this.taskKey = taskTracker;
        this.listener = cacheEntry2;
        this.activeControl = control;
    }

    @Override
    public final void onEvent(GridPosition key) {
    }

    @Override
    public final PolicySet getPolicies() {
        return this.activeControl.policies;
    }

    @Override
    public final SkillStore getSettings() {
        return this.activeControl.skillStore;
    }

    @Override
    public final PhoneSession createSession(Screen screen, GridPosition key) {
        screen.getClass();
        // driverFor may return null. In that case no session exists and null goes back to the
        // caller.
        PhoneA11yController driverFor = this.control.driverFor(screen, this.taskKey, key);
        if (driverFor != null) {
            return new PhoneSession(driverFor, this.listener, key);
        }
        return null;
    }

    @Override
    public final ZoneId getZoneId() {
        return this.activeControl.getZoneId();
    }

    @Override
    public final boolean isActive() {
        // isActive forwards the controller's isDeviceLocked() result under this name.
        return this.activeControl.isDeviceLocked();
    }

    @Override
    public final PromptHandler getCallbacks() {
        return this.config;
    }

    @Override
    public final String getBackgroundMessage(Screen screen, GridPosition key) {
        screen.getClass();
        // Only the BACKGROUND screen gets a message. Its task is ended on the background control
        // first. A fixed Chinese notice then tells the user the background screen was released and
        // to re-read the main screen before continuing. Any other screen returns null with no side
        // effect.
        if (screen != Screen.BACKGROUND) {
            return null;
        }
        this.control.backgroundControl.endTask(key.taskId);
        return "后台屏已释放。请用户在主屏完成操作，继续前先重新读取主屏。";
    }

    @Override
    public final PhoneControllerTask createTask() {
        PhoneController phoneController = this.activeControl;
        phoneController.getClass();
        return new PhoneControllerTask(phoneController, 18);
    }

    @Override
    public final void dispatch() {
        this.control.showFixNotification(this.taskKey);
    }

    @Override
    public final boolean isReady() {
        return MaskOptions.isAvailable(this.activeControl.context);
    }

    @Override
    public final void pause(long duration) {
        try {
            this.activeControl.getClass();
            // Sleeps the calling thread. An InterruptedException, or the IllegalArgumentException
            // for a negative duration, is rethrown unchecked through sneakyThrow.
            Thread.sleep(duration);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Whether phone control's accessibility service is connected. */
    @Override
    public final boolean isConnected() {
        return PhoneA11yService.instance != null;
    }

    /** Whether phone control is switched on. */
    @Override
    public final boolean isAvailable() {
        return MaskOptions.isPhoneEnabled(this.activeControl.context);
    }

    @Override
    public final String getName() {
        return this.activeControl.getDndHint();
    }

    @Override
    public final AccessibilityState getTimer() {
        return this.activeControl.getA11yState();
    }

    @Override
    public final SystemInfo system() {
        return this.activeControl.systemInfo;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
