/*
 * Stand-in for androidx.webkit's WebViewGlueCommunicator (AndroidX webkit isn't served): the factory the
 * WebView APK's support-library glue provides. The WebView on this host offers no such glue, so, as
 * androidx.webkit's IncompatibleApkWebViewProviderFactory does, the factory refuses.
 */
package unnamed;

public abstract class WebViewGlue {
    public static final ProviderFactory providerFactory = new ProviderFactory();

    public static final class ProviderFactory {
        public Object getWebkitToCompatConverter() {
            throw new UnsupportedOperationException(
                    "This method is not supported by the current version of the framework and the current WebView APK");
        }
    }
}
