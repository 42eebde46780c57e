/*
 * Stand-in for androidx.webkit's WebViewFeature (AndroidX webkit isn't served): whether a named feature
 * can be used with this framework and WebView.
 */
package unnamed;

public abstract class WebViewFeature {
    public static boolean isFeatureEnabled(String feature) {
        if (WebViewFeatures.frameworkFeatures.name.equals(feature)) {
            return WebViewFeatures.frameworkFeatures.isSupported();
        }
        if (WebViewFeatures.apkFeatures.name.equals(feature)) {
            return WebViewFeatures.apkFeatures.isSupported();
        }
        throw new RuntimeException("Unknown feature " + feature);
    }
}
