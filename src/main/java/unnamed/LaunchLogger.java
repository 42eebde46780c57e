/*
 * What WebEngineLauncher tells the runtime controller about a launch: log lines, the engine's
 * output, readiness, a failed start, the end of the process and long file work (busy).
 */
package unnamed;

public interface LaunchLogger {
    void log(String line);

    void onLine(String line, String channel, Object parsed);

    void onReady(WebEngineLauncher launcher, String baseUrl, String token);

    void onStartFailed(WebEngineLauncher launcher);

    void onLaunch(WebEngineLauncher launcher, int exitCode, boolean stopped);

    void setBusy(boolean busy);

    static void log(LaunchLogger logger, String line) {
        logger.log(line);
    }
}
