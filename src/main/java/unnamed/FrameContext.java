/*
 * Comes with each PCM frame from the recorder: tells (Boolean) whether the recording session the frame
 * belongs to still takes frames.
 */
package unnamed;

public interface FrameContext extends Function0 {
}
