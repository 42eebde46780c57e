/*
 * Stand-in for androidx.webkit's WebSettingsAdapter (AndroidX webkit isn't served): WebSettings calls
 * made through the WebView APK's support-library boundary. The WebView on this host has no such
 * boundary, so each call is refused.
 */
package unnamed;

import android.webkit.WebSettings;

public final class WebViewCompatAdapter {
    public final WebSettings settings;

    public WebViewCompatAdapter(WebSettings settings) {
        this.settings = settings;
    }

    public static WebViewCompatAdapter forSettings(WebSettings settings) {
        return new WebViewCompatAdapter(settings);
    }

    /** setForceDarkStrategy(DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING). */
    public void applyForceDarkStrategy() {
        throw unsupported();
    }

    public void setForceDark(int forceDarkMode) {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException(
                "This method is not supported by the current version of the framework and the current WebView APK");
    }
}
