/*
 * Stand-in for url_launcher's UrlLauncher (the plugin's own classes aren't served): opens URLs for the
 * Dart side through the system, or in the plugin's WebViewActivity. Launching needs the activity the
 * plugin is attached to.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Map;

public final class UrlLauncher {
    /** An error answered to Dart with its code. */
    public static final class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        public FlutterError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    public final Context applicationContext;
    public Activity activity;

    public UrlLauncher(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Whether some app other than the system's fallback handles the URL. */
    public final Boolean canLaunchUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        ComponentName component = intent.resolveActivity(applicationContext.getPackageManager());
        if (component == null) {
            return false;
        }
        return !"{com.android.fallback/com.android.fallback.Fallback}".equals(component.toShortString());
    }

    public final Boolean launchUrl(String url, Map headers, Boolean requireNonBrowser) {
        Activity activity = ensureActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                .putExtra(Browser.EXTRA_HEADERS, toBundle(headers));
        if (Boolean.TRUE.equals(requireNonBrowser)) {
            // The flag is added on any Android version here; url_launcher adds
            // FLAG_ACTIVITY_REQUIRE_NON_BROWSER only on API 30 and up, where the platform defines
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * allowCustomTab is ignored and WebViewActivity is always used; url_launcher first tries a
     * custom tab when it is true and no restricted header is given.
     */
    public final Boolean openUrlInApp(String url, Boolean allowCustomTab, Boolean enableJavaScript, Boolean enableDomStorage, Map headers) {
        Activity activity = ensureActivity();
        Intent intent = WebViewActivity.createIntent(activity, url, Boolean.TRUE.equals(enableJavaScript),
                Boolean.TRUE.equals(enableDomStorage), toBundle(headers));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /** Whether an app offers custom tabs (the custom tabs service). */
    public final Boolean supportsCustomTabs() {
        return !applicationContext.getPackageManager()
                .queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0).isEmpty();
    }

    public final void closeWebView() {
        applicationContext.sendBroadcast(new Intent(WebViewActivity.ACTION_CLOSE));
    }

    private Activity ensureActivity() {
        if (activity == null) {
            throw new FlutterError("NO_ACTIVITY", "Launching a URL requires a foreground activity.", null);
        }
        return activity;
    }

    private static Bundle toBundle(Map headers) {
        Bundle bundle = new Bundle();
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                bundle.putString((String) header.getKey(), (String) header.getValue());
            }
        }
        return bundle;
    }
}
