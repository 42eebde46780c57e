/*
 * A launch command tawcroot can't run; the launcher then starts this launch with proot.
 */
package unnamed;

public final class TawcrootException extends Exception {
    public TawcrootException(String message) {
        super(message);
    }
}
