/*
 * Supplies a WebChromeClient that absorbs page console output and declines permission requests.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

public final class WebViewChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        // Returning true reports each console message as handled by this client.
        return true;
    }

    /** Every permission request is declined. */
    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }
}
