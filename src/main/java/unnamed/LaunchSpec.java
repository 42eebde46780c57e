/*
 * A prepared tawcroot launch (TawcrootLauncher.prepare): the link plan to set up first, then the
 * command line, its working directory and its whole environment.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class LaunchSpec {
    public final TawcrootPlan plan;
    public final List<String> command;
    public final String directory;
    public final Map<String, String> env;

    public LaunchSpec(TawcrootPlan plan, List<String> command, String directory, Map<String, String> env) {
        this.plan = plan;
        this.command = command;
        this.directory = directory;
        this.env = env;
    }
}
