/*
 * A PRoot-link migration that did not start: the copies need `need` bytes (plus 128 MB spare) and
 * only `free` are usable. Returned as a MigrationResult, not thrown.
 */
package unnamed;

public final class NotEnoughSpaceException extends Exception implements MigrationResult {
    public final long need;
    public final long free;

    public NotEnoughSpaceException(long need, long free) {
        super("needs " + need + " bytes plus 128 MB spare, " + free + " free");
        this.need = need;
        this.free = free;
    }
}
