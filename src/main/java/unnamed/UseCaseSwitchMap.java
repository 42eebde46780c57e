/*
 * Gives each UseCaseCaptureType ordinal a fixed case number from 1 to 5 for switch statements,
 * built once when the class loads. Each assignment has its own try, so a constant missing at run
 * time raises NoSuchFieldError and leaves its slot at 0 without failing class loading.
 */
package unnamed;

/**
 * Indices de switch para los tipos de captura.
 */
public abstract class UseCaseSwitchMap {

    public static final int[] $SwitchMap$unnamed$UseCaseCaptureType;

    static {
        // The array is sized from values() at load time, so every ordinal present has a slot.
        int[] indices = new int[UseCaseCaptureType.values().length];
        try {
            indices[UseCaseCaptureType.IMAGE_CAPTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[UseCaseCaptureType.VIDEO_CAPTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[UseCaseCaptureType.STREAM_SHARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[UseCaseCaptureType.PREVIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[UseCaseCaptureType.IMAGE_ANALYSIS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$UseCaseCaptureType = indices;
    }
}
