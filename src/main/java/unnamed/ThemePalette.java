/*
 * Colours of the pet's radial menu in a light and a dark version.
 */
package unnamed;

public final class ThemePalette {
    public static final ThemePalette LIGHT = new ThemePalette(0xFFFFFFFF, 0xFF3559E0, 0xFFD6DBE6, 0xFFFFFFFF, 0xF2FFFFFF,
            0xFF3559E0, 0xFFD5D8DF, 0xFF10131A);
    public static final ThemePalette DARK = new ThemePalette(0xFF23262E, 0xFF8AA4FF, 0xFF3A3F4A, 0xFF10131A, 0xF223262E,
            0xFF8AA4FF, 0xFFD5D8DF, 0xFFFFFFFF);

    public final int fill;
    public final int accent;
    public final int stroke;
    public final int activeIconColor;
    public final int labelBackground;
    public final int emphasizedLabelColor;
    public final int labelColor;
    public final int activeLabelColor;

    public ThemePalette(int fill, int accent, int stroke, int activeIconColor, int labelBackground, int emphasizedLabelColor,
            int labelColor, int activeLabelColor) {
        this.fill = fill;
        this.accent = accent;
        this.stroke = stroke;
        this.activeIconColor = activeIconColor;
        this.labelBackground = labelBackground;
        this.emphasizedLabelColor = emphasizedLabelColor;
        this.labelColor = labelColor;
        this.activeLabelColor = activeLabelColor;
    }
}
