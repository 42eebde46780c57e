/*
 * A kept path (one of the SyncGroup roots) could not be moved into the new root filesystem.
 */
package unnamed;

public final class MoveFailedException extends IllegalStateException {
    public MoveFailedException(String root) {
        super("could not keep " + root);
    }
}
