/*
 * Why a self-check request did not start or a run ended early.
 */
package unnamed;

public enum SelfCheckOutcome {
    RETIRED("retired"),
    INVALID_ARGUMENTS("invalidArguments"),
    BUSY("busy"),
    UNAVAILABLE("unavailable"),
    CHANNEL_UNAVAILABLE("channelUnavailable"),
    UNSUPPORTED_PEER("unsupportedPeer"),
    CANCELLED("cancelled");

    public final String wireName;

    SelfCheckOutcome(String wireName) {
        this.wireName = wireName;
    }
}
