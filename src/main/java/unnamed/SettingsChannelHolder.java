package unnamed;

/** Holds the "flutter/settings" channel and a holder created with capacity 10. */
public final class SettingsChannelHolder {
    public final BaseConfig queue;
    public final BiometricKeyMigrator channel;

    public SettingsChannelHolder(MessageTransport messenger) {
        this.queue = new BaseConfig(10);

        String name = "flutter/settings";
        this.channel = new BiometricKeyMigrator(messenger, name, SettingsCodec.INSTANCE, null);
    }
}
