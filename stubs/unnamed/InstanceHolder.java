/*
 * Stand-in for a webview_flutter_android PigeonApi class (here WebViewClient's): it reaches Dart
 * through its registrar.
 */
package unnamed;

public class InstanceHolder {
    public final InstanceRegistry registry;

    public InstanceHolder(InstanceRegistry registry) {
        this.registry = registry;
    }
}
