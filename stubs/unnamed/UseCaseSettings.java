/*
 * Stand-in for CameraX's UseCaseConfig (CameraX isn't served): a use case's configuration, with the
 * option keys use cases share.
 */
package unnamed;

public interface UseCaseSettings extends SettingsProvider {
    String OPTION_INPUT_FORMAT = "camerax.core.useCase.sessionConfigUnpacker";
    String OPTION_TYPE = "camerax.core.useCase.captureType";

    UseCaseCaptureType getType();

    int getInputFormat();
}
