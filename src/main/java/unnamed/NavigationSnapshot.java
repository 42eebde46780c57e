/*
 * The navigation a confirmed tap on the main screen led to, kept on the recorded step (Step's
 * navigation). It is only carried and compared; nothing here reads into it.
 */
package unnamed;

public final class NavigationSnapshot {
}
