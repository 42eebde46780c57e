/*
 * Stand-in for webview_flutter_android's WebChromeClientImpl, as far as its onJsPrompt answer uses
 * it: the PigeonApi it reaches Dart through.
 */
package unnamed;

public final class ResultRouter {
    public final InstanceHolder owner;

    public ResultRouter(InstanceHolder owner) {
        this.owner = owner;
    }
}
