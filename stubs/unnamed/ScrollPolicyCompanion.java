/*
 * Stand-in for the Kotlin companion of webview_flutter_android's OverScrollMode (the plugin's Java side
 * isn't served).
 */
package unnamed;

public final class ScrollPolicyCompanion {
}
