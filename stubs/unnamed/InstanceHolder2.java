/*
 * Stand-in for webview_flutter_android's PigeonApiJavaScriptChannel, shaped like the other PigeonApi
 * classes (InstanceHolder).
 */
package unnamed;

public final class InstanceHolder2 extends InstanceHolder {
    public InstanceHolder2(InstanceRegistry registry) {
        super(registry);
    }
}
