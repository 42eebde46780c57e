/*
 * Intents for the app's foreground service: serviceIntent is the "stop this phone task" action of
 * the live notification, which DshService's PHONE_STOP reads back from the `dsh-phone-task:<id>` data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.github.taldafen.dsh_app.runtime.DshService;

public final class ServiceIntents {
    private ServiceIntents() {
    }

    public static Intent serviceIntent(Context context, Long taskId) {
        return new Intent(DshService.PHONE_STOP, Uri.fromParts("dsh-phone-task", String.valueOf(taskId), null), context, DshService.class);
    }
}
