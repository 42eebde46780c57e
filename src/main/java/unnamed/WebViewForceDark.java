/*
 * Applies force-dark to a WebView's settings after feature checks. When FORCE_DARK_STRATEGY is
 * enabled, the compat adapter applies the strategy, or throwUnsupported is called if the framework
 * lacks support. When FORCE_DARK is enabled, the mode goes through the framework settings if
 * supported, otherwise through the compat adapter, otherwise throwUnsupported.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class WebViewForceDark {
   public static void setForceDark(WebView webView, boolean forceDark) {
      WebSettings settings = webView.getSettings();

      WebViewCompatAdapter adapter;
      if (WebViewFeature.isFeatureEnabled("FORCE_DARK_STRATEGY")) {
         if (!WebViewFeatures.frameworkFeatures.isSupported()) {
            ErrorThrower.throwUnsupported("This method is not supported by the current version of the framework and the current WebView APK");
            // Returning here also skips the FORCE_DARK step if throwUnsupported comes back without
            // throwing.
            return;
         } else {
            adapter = WebViewCompatAdapter.forSettings(settings);
            adapter.applyForceDarkStrategy();
         }
      }

      if (WebViewFeature.isFeatureEnabled("FORCE_DARK")) {
         // The flag maps to mode 2 when on and 0 when off, and both setting paths receive the same
         // value.
         int nativeForceDarkMode = forceDark ? 2 : 0;
         if (WebViewFeatures.apkFeatures.isFrameworkSupported()) {
            settings.setForceDark(nativeForceDarkMode);
         } else if (WebViewFeatures.apkFeatures.isCompatSupported()) {
            adapter = WebViewCompatAdapter.forSettings(settings);
            adapter.setForceDark(nativeForceDarkMode);
         } else {
            ErrorThrower.throwUnsupported("This method is not supported by the current version of the framework and the current WebView APK");
         }
      }

   }
}
