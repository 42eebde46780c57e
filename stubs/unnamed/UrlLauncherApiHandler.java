/*
 * Stand-in for url_launcher's pigeon message handlers (the plugin's own classes aren't served): one
 * UrlLauncherApi operation on one channel, picked by kind (0 canLaunchUrl, 1 launchUrl, 2 openUrlInApp,
 * 3 supportsCustomTabs, 4 closeWebView). The message is the argument list; the reply is [result], or
 * [code, message, details] when the operation fails.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UrlLauncherApiHandler implements BinaryMessenger.MessageHandler {
    public final UrlLauncher api;
    public final int kind;

    public UrlLauncherApiHandler(UrlLauncher api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public final void onMessage(Object message, BinaryMessenger.Reply reply) {
        List args = message instanceof List ? (List) message : Collections.emptyList();
        Object result;
        try {
            switch (kind) {
                case 0:
                    result = api.canLaunchUrl((String) args.get(0));
                    break;
                case 1:
                    result = api.launchUrl((String) args.get(0), (Map) args.get(1), (Boolean) args.get(2));
                    break;
                case 2: {
                    // the web view options as pigeon lists them: [enableJavaScript, enableDomStorage, headers]
                    List webViewOptions = (List) args.get(2);
                    result = api.openUrlInApp((String) args.get(0), (Boolean) args.get(1),
                            (Boolean) webViewOptions.get(0), (Boolean) webViewOptions.get(1), (Map) webViewOptions.get(2));
                    break;
                }
                case 3:
                    result = api.supportsCustomTabs();
                    break;
                default:
                    api.closeWebView();
                    result = null;
                    break;
            }
        } catch (UrlLauncher.FlutterError e) {
            reply.reply(List.of(e.code, String.valueOf(e.getMessage()), String.valueOf(e.details)));
            return;
        } catch (Throwable e) {
            reply.reply(List.of(e.toString(), e.getClass().getSimpleName(), "Cause: " + e.getCause()));
            return;
        }
        reply.reply(Collections.singletonList(result));
    }
}
