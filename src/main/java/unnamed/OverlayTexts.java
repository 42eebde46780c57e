/*
 * The texts a voice session shows: its indicator and its caption (each null when not shown).
 */
package unnamed;

public final class OverlayTexts {
    public Object indicator;
    public Object caption;
}
