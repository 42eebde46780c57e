/*
 * Android permission and receiver helpers that pick a call path by SDK_INT. All methods are static
 * and keep no state. Below API 33, POST_NOTIFICATIONS is not a runtime permission, so both
 * permission methods treat it specially. checkPermission falls back to whether notifications are
 * enabled. requestPermissionsCompat collects that permission's positions in the array.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Executor;

public abstract class PermissionCompat {
    /**
     * Returns the same 0 granted / -1 denied values as Context.checkPermission, checked for this
     * process's pid and uid. A null permission is reported through ErrorLogger.throwNullPointer;
     * the return 0 after it runs only if that call returns.
     */
    public static int checkPermission(Context ctx, String perm) {
        if (perm == null) {
            ErrorLogger.throwNullPointer("permission must be non-null");
            return 0;
        }
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", perm)) {
            return new NotificationManagerCompat(ctx).notificationManager.areNotificationsEnabled() ? 0 : -1;
        }
        return ctx.checkPermission(perm, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * From API 28 this delegates to IconCompatHelper.getMainExecutor. Older devices get a
     * HandlerPostExecutor over a Handler bound to the context's main looper.
     */
    public static Executor createMainExecutor(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconCompatHelper.getMainExecutor(context);
        }
        return new HandlerPostExecutor(new Handler(context.getMainLooper()), 0);
    }

    /**
     * Uses the five-argument registerReceiver with no broadcast permission. The flags value is 2
     * from API 33 on and 0 before.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, null, handler, 2);
        }
        return context.registerReceiver(receiver, filter, null, handler, 0);
    }

    public static void requestPermissionsCompat(Activity activity, String[] permissions, int requestCode) {
        String[] filteredPermissions;
        HashSet postNotificationIndices = new HashSet();
        // A null or empty entry is reported through ErrorThrower.throwIllegalArgumentMessage, with
        // the whole array in the message, and the method returns without requesting anything. On
        // API 33 and up no index is ever collected.
        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.isEmpty(permissions[i])) {
                ErrorThrower.throwIllegalArgumentMessage(CodecRegistry2.concat(new StringBuilder("Permission request for permissions "), Arrays.toString(permissions), " must not contain null or empty values"));
                return;
            } else if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                postNotificationIndices.add(i);
            }
        }
        int postNotificationIndexCount = postNotificationIndices.size();
        if (postNotificationIndexCount > 0) {
            filteredPermissions = new String[permissions.length - postNotificationIndexCount];
        } else {
            filteredPermissions = permissions;
        }
        if (postNotificationIndexCount > 0) {
            // When every requested entry is POST_NOTIFICATIONS on an older device, nothing is
            // requested at all.
            if (postNotificationIndexCount == permissions.length) {
                return;
            }
            int index = 0;
            for (int i2 = 0; i2 < permissions.length; i2++) {
                if (!postNotificationIndices.contains(i2)) {
                    filteredPermissions[index] = permissions[i2];
                    index++;
                }
            }
        }
        activity.requestPermissions(filteredPermissions, requestCode);
    }
}
