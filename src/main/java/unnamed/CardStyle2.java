/*
 * Colours of the task overlay (capsule, card, floating ball) in a light and a dark version. The
 * controller picks one from the theme when it builds the views.
 */
package unnamed;

/**
 * Two shared immutable palettes, LIGHT and DARK, built through one positional constructor. Each
 * colour is a packed ARGB int with alpha in the top byte: LIGHT's rippleColor 0x1F1A2233 is the
 * shadow tint 0x1A2233 at alpha 31 of 255, about 12%, while DARK's 0x33FFFFFF is white at 51,
 * about 20%.
 */
public final class CardStyle2 {
    /**
     * Arguments follow the constructor's parameter order exactly, one field each; the dark flag
     * here is false and in DARK true, matching each palette.
     */
    public static final CardStyle2 LIGHT = new CardStyle2(false, 0xFF1A2233, 0xFFFFFFFF, 0x1F1A2233,
            0xFF3559E0, 0xFF1A1C21, 0xFF5F6573, 0xFF2F333B, 0xFFEEF0F4, 0xFFE6ECFD, 0xFF1E3A8A,
            0xFFF2F4F7, 0xFF3559E0, 0xFFFFFFFF, 0xFF3559E0, 0xFFEEF0F4, 0xFFFFFFFF, 0xFF1A1C21);
    public static final CardStyle2 DARK = new CardStyle2(true, 0xFF000000, 0xFF1E2128, 0x33FFFFFF,
            0xFF8AA4FF, 0xFFF1F2F5, 0xFFA3A8B4, 0xFFD5D8DF, 0xFF2C3038, 0xFF26304F, 0xFFD7E0FF,
            0xFF2A2E36, 0xFF8AA4FF, 0xFF10131A, 0xFF8AA4FF, 0xFF2C3038, 0xFF10131A, 0xFFF1F2F5);

    public final boolean dark;
    /** Tint of the drop shadow. */
    public final int color;
    /** Fill of the card, the ball and the dot ring. */
    public final int surfaceColor;
    public final int rippleColor;
    public final int accentColor;
    public final int textPrimary;
    public final int textSecondary;
    public final int textBody;
    public final int buttonColor;
    public final int accentSurface;
    public final int onAccentSurface;
    public final int inputSurface;
    public final int sendColor;
    public final int onSendColor;
    /**
     * In both palettes the disc and ink colours repeat others: pausedDisc equals accentColor and
     * sendColor, runningDisc equals buttonColor, pausedInk equals onSendColor, and runningInk
     * equals textPrimary. They are still separate fields, so editing one leaves its twin
     * unchanged.
     */
    public final int pausedDisc;
    public final int runningDisc;
    public final int pausedInk;
    public final int runningInk;

    /**
     * Seventeen of the eighteen parameters are ints, so swapping two compiles silently; the order
     * mirrors the field declarations.
     */
    public CardStyle2(boolean dark, int color, int surfaceColor, int rippleColor, int accentColor, int textPrimary,
            int textSecondary, int textBody, int buttonColor, int accentSurface, int onAccentSurface, int inputSurface,
            int sendColor, int onSendColor, int pausedDisc, int runningDisc, int pausedInk, int runningInk) {
        this.dark = dark;
        this.color = color;
        this.surfaceColor = surfaceColor;
        this.rippleColor = rippleColor;
        this.accentColor = accentColor;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textBody = textBody;
        this.buttonColor = buttonColor;
        this.accentSurface = accentSurface;
        this.onAccentSurface = onAccentSurface;
        this.inputSurface = inputSurface;
        this.sendColor = sendColor;
        this.onSendColor = onSendColor;
        this.pausedDisc = pausedDisc;
        this.runningDisc = runningDisc;
        this.pausedInk = pausedInk;
        this.runningInk = runningInk;
    }
}
