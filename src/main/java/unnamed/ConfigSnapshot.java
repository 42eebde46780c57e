/*
 * Copies config and enabled from a PendingSettings; reassigning those fields later leaves this
 * snapshot unchanged.
 */
package unnamed;

public final class ConfigSnapshot {
    public final ChannelInfo channelInfo;
    public final Boolean enabled;

    public ConfigSnapshot(PendingSettings pendingSettings) {
        this.channelInfo = pendingSettings.config;
        this.enabled = pendingSettings.enabled;
    }
}
