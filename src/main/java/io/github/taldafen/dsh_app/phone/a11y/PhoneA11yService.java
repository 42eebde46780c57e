/*
 * The accessibility service phone control runs in. While connected it holds the screen reader and
 * actor (session), the overlay windows (overlayController), and a receiver that drops pending
 * work when the screen turns off; the phone controller hears of every connect and disconnect.
 */
package io.github.taldafen.dsh_app.phone.a11y;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.accessibility.AccessibilityEvent;

import unnamed.AppSingletons;
import unnamed.CommandReceiver;
import unnamed.PhoneController;
import unnamed.OverlayController;
import unnamed.PhoneA11yController;

public final class PhoneA11yService extends AccessibilityService {
    public static volatile PhoneA11yService instance;

    public volatile PhoneA11yController session;
    public volatile OverlayController overlayController;
    private CommandReceiver screenOffReceiver;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        PhoneA11yController controller = new PhoneA11yController(this);
        session = controller;
        AppSingletons.storageSettings = controller;
        OverlayController overlay = new OverlayController(this);
        overlayController = overlay;
        AppSingletons.mainScreen = overlay;
        screenOffReceiver = new CommandReceiver(3, this);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        instance = this;
        PhoneController.INSTANCE.get(this).notifyStatusChanged();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        PhoneA11yController controller = session;
        if (controller != null) {
            controller.onEvent(event);
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        disconnect();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    private void disconnect() {
        if (instance != this) {
            return;
        }
        instance = null;
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
        PhoneA11yController controller = session;
        session = null;
        if (controller != null) {
            controller.connected = false;
            controller.invalidateState();
            if (AppSingletons.storageSettings == controller) {
                AppSingletons.storageSettings = null;
            }
        }
        OverlayController overlay = overlayController;
        overlayController = null;
        if (overlay != null) {
            overlay.destroy();
            if (AppSingletons.mainScreen == overlay) {
                AppSingletons.mainScreen = null;
            }
        }
        PhoneController.INSTANCE.get(this).notifyStatusChanged();
    }
}
