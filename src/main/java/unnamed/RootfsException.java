/*
 * RootfsRestorer can't adopt an existing root filesystem: there is no usable standby to heal it
 * from, so the install extracts the packaged one.
 */
package unnamed;

public final class RootfsException extends Exception {
    public RootfsException(String message) {
        super(message);
    }
}
