/*
 * Stand-in for the settings a ConfigSnapshot copies from (its library is not identified here).
 */
package unnamed;

public final class PendingSettings {
    public ChannelInfo config;
    public Boolean enabled;
}
