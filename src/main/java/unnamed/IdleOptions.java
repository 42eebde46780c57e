/*
 * Options a handoff prompt is shown with; passed on unread to where the prompt is drawn.
 */
package unnamed;

public final class IdleOptions {
}
