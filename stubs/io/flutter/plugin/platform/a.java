/*
 * Stands for a Runnable inside Flutter's platform-views support (its R8 name); the engine isn't
 * served, so its body isn't here.
 */
package io.flutter.plugin.platform;

public abstract class a implements Runnable {
}
