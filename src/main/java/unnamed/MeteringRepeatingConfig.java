package unnamed;

public final class MeteringRepeatingConfig implements UseCaseSettings, SettingsProvider {
    public final MutableOptionSet config;

    public MeteringRepeatingConfig() {
        MutableOptionSet create = MutableOptionSet.create();
        create.insertOption(UseCaseSettings.OPTION_INPUT_FORMAT, ConfigValues.DEFAULT);
        create.insertOption(TargetSettings.TARGET_NAME, "MeteringRepeating");
        create.insertOption(UseCaseSettings.OPTION_TYPE, UseCaseCaptureType.METERING_REPEATING);
        this.config = create;
    }

    @Override
    public final OptionSet getConfig() {
        return this.config;
    }

    @Override
    public final UseCaseCaptureType getType() {
        return UseCaseCaptureType.METERING_REPEATING;
    }

    @Override
    public final int getInputFormat() {
        return 34;
    }
}
