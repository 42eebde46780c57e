/*
 * A direct launch of the engine, derived by RuntimeFiles.buildLaunch from the proot-style command:
 * the command line, its working directory and its whole environment.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class LaunchCommand {
    public final List<String> command;
    public final File directory;
    public final Map<String, String> env;

    public LaunchCommand(List<String> command, File directory, Map<String, String> env) {
        this.command = command;
        this.directory = directory;
        this.env = env;
    }
}
