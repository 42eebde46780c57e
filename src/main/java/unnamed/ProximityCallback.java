/*
 * Receives the proximity sensor's near/far changes: invoke(Boolean near, ProximityReply reply).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ProximityCallback extends Function2 {
}
