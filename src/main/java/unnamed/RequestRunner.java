/*
 * Carries out a phone-control request: runs task for the request (channel, method, arguments,
 * options) and gives what it gives; extra is passed on as the caller gives it (null from
 * SwitchRunnable2).
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface RequestRunner {
    Object submit(String channel, String method, Object arguments, Map options, Function0 task, Object extra);
}
