/*
 * Something that runs a block for a host request and answers with the block's outcome
 * (DispatchLambda kind 9 hands it the block wrapped in a VadPoster).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface PromptHost {
    Object dispatch(HostRequest request, Function0 block);
}
