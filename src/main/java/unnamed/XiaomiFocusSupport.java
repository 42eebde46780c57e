/*
 * Decides whether this app can show a status bar focus notification, caching each answer for one
 * minute. A fresh check identifies the vendor from the manufacturer, falling back to the brand.
 * Only for xiaomi does it read the notification_focus_protocol system setting, and only a level of
 * 1 or more leads to asking a system content provider about this package. Every failure along the
 * way counts as not supported.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import kotlin.Result;

public abstract class XiaomiFocusSupport {
    // Last check as (elapsed realtime, result); reused for one minute.
    public static volatile EventEntry cachedCheck;

    public static boolean isFocusSupported(Context context) {
        final long nowMs = SystemClock.elapsedRealtime();

        EventEntry cached = cachedCheck;
        if (cached != null) {
            long cachedAt = ((Number) cached.first).longValue();
            boolean cachedResult = (Boolean) cached.second;
            // Elapsed realtime keeps counting through sleep and ignores wall clock changes; a
            // check stored at 10000 is reused at 69999 but recomputed at 70000.
            if (nowMs - cachedAt < 60_000L) {
                return cachedResult;
            }
        }

        final String manufacturer = Build.MANUFACTURER;
        final String brand = Build.BRAND;

        // The brand is consulted only when the manufacturer yields no vendor.
        final String det = VendorDetector.detectVendor(manufacturer);

        final boolean isXiaomi =
                Checks.areEqual(det == null ? VendorDetector.detectVendor(brand) : det, "xiaomi");

        boolean supported = false;

        // Level 0 means the focus notification protocol is unavailable.
        final int protocolLevel;
        if (!isXiaomi) {
            protocolLevel = 0;
        } else {
            Object protoResult;
            // A failed or denied setting read becomes a failure result and falls back to level 0,
            // which skips the provider call.
            try {
                protoResult = Settings.System.getInt(context.getContentResolver(),
                        "notification_focus_protocol", 0);
            } catch (Throwable e) {
                protoResult = ProviderHelpers.createFailure(e);
            }
            Integer fallbackLevel = 0;
            protocolLevel = ((Number) (protoResult instanceof Result.Failure ? fallbackLevel : protoResult)).intValue();
        }

        if (protocolLevel >= 1) {
            Object showResult;
            try {
                final Bundle extras = new Bundle();
                extras.putString("package", context.getPackageName());
                Bundle canShowFocus = context.getContentResolver().call(
                        Uri.parse("content://miui.statusbar.notification.public"), "canShowFocus", null, extras);
                // A null reply bundle or a missing canShowFocus key counts as false; an exception
                // from the call falls back to false below.
                showResult = canShowFocus != null && canShowFocus.getBoolean("canShowFocus", false);
            } catch (Throwable e) {
                showResult = ProviderHelpers.createFailure(e);
            }
            Boolean fallbackShow = Boolean.FALSE;
            if ((Boolean) (showResult instanceof Result.Failure ? fallbackShow : showResult)) {
                supported = true;
            }
        }

        Long checkedAt = nowMs;
        Boolean result = supported;
        // Every outcome is cached, negative ones included; concurrent callers may both compute,
        // and the last write wins.
        cachedCheck = new EventEntry(checkedAt, result);
        return supported;
    }
}
