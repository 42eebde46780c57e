/*
 * Stand-in for webview_flutter_android's JavaScriptChannel: a named channel a page posts messages
 * to; CallbackTask (kind 6) forwards each message to Dart through its PigeonApi.
 */
package unnamed;

public final class JavaScriptChannel {
    public final String channelName;
    public final InstanceHolder2 holder;

    public JavaScriptChannel(String channelName, InstanceHolder2 holder) {
        this.channelName = channelName;
        this.holder = holder;
    }
}
