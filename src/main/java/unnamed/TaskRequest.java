/*
 * A phone-control request as it came over a channel (its channel, method, arguments and options)
 * with the runner that carries it out: the app state queues it (AppStateHolder.submit), and
 * SwitchRunnable2 kinds 17/18 hand it to its runner together with the task that does the work.
 */
package unnamed;

import java.util.Map;

public final class TaskRequest {
    public final RequestRunner runner;
    public final String channel;
    public final String method;
    public final Object arguments;
    public final Map options;

    public TaskRequest(RequestRunner runner, String channel, String method, Object arguments, Map options) {
        this.runner = runner;
        this.channel = channel;
        this.method = method;
        this.arguments = arguments;
        this.options = options;
    }
}
