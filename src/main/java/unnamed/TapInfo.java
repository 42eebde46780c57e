/*
 * One input handed to the skill step recorder (ActionCallTracker.recordAction): a tap, typing, a
 * scroll, a key or a coordinate tap, each naming the screen it happened on.
 */
package unnamed;

public interface TapInfo {
    String screenId();
}
