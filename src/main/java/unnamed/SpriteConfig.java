/*
 * A parsed pet pack (pack.json): canvas size in pack pixels, whether sheets are mirrored, the
 * scaling mode, whether it is pixel art (scaled without smoothing) and its animations by id.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class SpriteConfig {
    public final int canvasWidth;
    public final int canvasHeight;
    public final boolean mirrored;
    public final int mode;
    public final boolean pixelArt;
    public final Map animations;

    public SpriteConfig(int canvasWidth, int canvasHeight, boolean mirrored, int mode, boolean pixelArt, Map animations) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.mirrored = mirrored;
        this.mode = mode;
        this.pixelArt = pixelArt;
        this.animations = animations;
    }

    /**
     * The animation for a pet state. An unknown state falls back to "idle", then to the pack's
     * first animation; the tier is accepted for packs that vary by tier and is not used by this
     * format.
     */
    public final ShownBubble findAnimation(int tier, String id) {
        ShownBubble found = (ShownBubble) this.animations.get(id);
        if (found == null) {
            found = (ShownBubble) this.animations.get("idle");
        }
        if (found == null) {
            Iterator iterator = this.animations.values().iterator();
            if (iterator.hasNext()) {
                found = (ShownBubble) iterator.next();
            }
        }
        return found;
    }
}
