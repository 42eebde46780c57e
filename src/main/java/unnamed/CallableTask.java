/*
 * PhoneChannelHandler's name for the phone side's merged thread factories (kinds 22 and 23): a
 * thin subclass of ModeThreadFactory.
 */
package unnamed;

public final class CallableTask extends ModeThreadFactory {
    public CallableTask(int kind) {
        super(kind);
    }
}
