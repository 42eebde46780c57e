/*
 * PhoneController's companion: the process-wide controller, and whether phone control is switched
 * on ("enabled" in the "dsh_phone" preferences) and usable (on, with the accessibility service
 * connected).
 */
package unnamed;

import android.content.Context;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

public final class MaskOptions {
    public final PhoneController get(Context context) {
        PhoneController controller = PhoneController.instance;
        if (controller != null) {
            return controller;
        }
        synchronized (this) {
            if (PhoneController.instance == null) {
                PhoneController created = new PhoneController(context.getApplicationContext());
                PhoneController.instance = created;
                AppSingletons.dispatcher = created;
                // the controller's own screen-off receiver, registered once it is in place
                created.mainHandler.post(() -> new PhoneTaskAction(created, 3).invoke());
            }
            return PhoneController.instance;
        }
    }

    public static boolean isPhoneEnabled(Context context) {
        return context.getSharedPreferences("dsh_phone", Context.MODE_PRIVATE).getBoolean("enabled", false);
    }

    public static boolean isAvailable(Context context) {
        return isPhoneEnabled(context) && PhoneA11yService.instance != null;
    }
}
