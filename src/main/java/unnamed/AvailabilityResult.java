/*
 * The runtime's answer to an availability question, handed to the asking continuation.
 */
package unnamed;

public final class AvailabilityResult {
    public final Availability availability;

    public AvailabilityResult(Availability availability) {
        this.availability = availability;
    }
}
