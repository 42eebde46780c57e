/*
 * Stand-in for kotlinx-coroutines' ChannelResult.Closed: the marker a closed channel answers with, and
 * its close cause.
 */
package unnamed;

public final class Closed {
    public final Throwable cause;

    public Closed(Throwable cause) {
        this.cause = cause;
    }
}
