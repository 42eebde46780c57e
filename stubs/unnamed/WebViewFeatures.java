/*
 * Stand-in for androidx.webkit's WebViewFeatureInternal (AndroidX webkit isn't served): the two
 * force-dark features, each supported by the framework from some API level and by a WebView APK that
 * lists it. The WebView on this host lists no support-library features.
 */
package unnamed;

import android.os.Build;

public abstract class WebViewFeatures {
    /** FORCE_DARK_STRATEGY: no framework offers it; only a WebView APK can. */
    public static final ApiFeature frameworkFeatures = new ApiFeature("FORCE_DARK_STRATEGY", Integer.MAX_VALUE);
    /** FORCE_DARK: the framework offers it from API 29. */
    public static final ApiFeature apkFeatures = new ApiFeature("FORCE_DARK", 29);

    public static final class ApiFeature {
        public final String name;
        public final int frameworkSdk;

        public ApiFeature(String name, int frameworkSdk) {
            this.name = name;
            this.frameworkSdk = frameworkSdk;
        }

        public boolean isFrameworkSupported() {
            return Build.VERSION.SDK_INT >= frameworkSdk;
        }

        public boolean isCompatSupported() {
            return false;
        }

        public boolean isSupported() {
            return isFrameworkSupported() || isCompatSupported();
        }
    }
}
