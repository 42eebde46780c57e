/*
 * Answers the performance channel for one attachment of the plugin: with the current payload (device
 * profile and thermal state) once the profile has been read, else as soon as it has been. A call made
 * for an attachment that has been replaced is answered with an error.
 */
package unnamed;

public final class ThermalMethodHandler implements MethodCallHandler {
    public final ThermalStatusPlugin plugin;
    public final long generation;

    public ThermalMethodHandler(ThermalStatusPlugin plugin, long generation) {
        this.plugin = plugin;
        this.generation = generation;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        ThermalStatusPlugin plugin = this.plugin;
        if (!plugin.thermal$attached || plugin.thermal$generation != generation) {
            result.error("detached", "the performance plugin was attached again", null);
        } else if (plugin.thermal$deviceProfile != null) {
            result.success(plugin.buildPayload());
        } else {
            plugin.pendingCallbacks.add(result);
        }
    }
}
