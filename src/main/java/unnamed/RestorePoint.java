/*
 * Holds the encoded image bytes of a decode request (CallbackTask's default kind).
 */
package unnamed;

public final class RestorePoint {
    public Object holder;
}
