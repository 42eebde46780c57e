/*
 * Stand-in for an R8-renamed class of the Flutter embedding's platform views (the embedding isn't
 * served); SwitchRunnable kind 12 calls its e(boolean).
 */
package io.flutter.plugin.platform;

public interface c {
    void e(boolean flag);
}
