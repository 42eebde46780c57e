/*
 * Turning the linked files into real files needs `need` bytes (plus 128 MiB spare); only `free`
 * bytes are free.
 */
package unnamed;

public final class InsufficientSpaceResult extends KeepScanResult {
    public final long need;
    public final long free;

    public InsufficientSpaceResult(long need, long free) {
        this.need = need;
        this.free = free;
    }
}
