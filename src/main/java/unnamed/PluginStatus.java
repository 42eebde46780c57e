/*
 * The state of one launch: whether the process started, the launch method and why it was chosen,
 * and "startFailed" once the start failed.
 */
package unnamed;

public final class PluginStatus {
    public boolean started;
    public String launchMethod;
    public String launchReason;
    public String state;
}
