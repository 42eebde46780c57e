/*
 * A launch the app refused, and why.
 */
package unnamed;

public final class Refusal {
    public final String reason;

    public Refusal(String reason) {
        this.reason = reason;
    }
}
