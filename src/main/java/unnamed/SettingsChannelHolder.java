package unnamed;

/** Holds the "flutter/settings" channel and its configuration queue. */
public final class SettingsChannelHolder {
    public final ConfigurationQueue queue;
    public final BasicMessageChannel channel;

    public SettingsChannelHolder(BinaryMessenger messenger) {
        this.queue = new ConfigurationQueue();

        String name = "flutter/settings";
        this.channel = new BasicMessageChannel(messenger, name, JSONMessageCodec.INSTANCE, null);
    }
}
