/*
 * A callback that takes one CallbackItem (DispatchingCallable kind 0 invokes it).
 */
package unnamed;

public interface ItemCallback {
    Object invoke(CallbackItem item);
}
