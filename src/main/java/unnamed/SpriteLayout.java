/*
 * Geometry of a pet pack on screen, in layout pixels (pack pixels times the pack scale) measured
 * from the canvas origin: the view's frame, the reach that is kept on screen and docked, each
 * animation's hit box, and where a cell of a given size is drawn (centred, standing on the canvas
 * bottom).
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SpriteLayout {
    public final int canvasWidth;
    public final int canvasHeight;
    public final float scale;
    public final PixelRect frame;
    public final PixelRect reach;
    public final LinkedHashMap slotBounds;

    public SpriteLayout(SpriteConfig config, float scale) {
        this.canvasWidth = Math.round(config.canvasWidth * scale);
        this.canvasHeight = Math.round(config.canvasHeight * scale);
        this.scale = scale;
        this.frame = new PixelRect(0, 0, this.canvasWidth, this.canvasHeight);
        LinkedHashMap slots = new LinkedHashMap();
        int left = this.canvasWidth;
        int top = this.canvasHeight;
        int right = 0;
        int bottom = 0;
        Iterator iterator = config.animations.values().iterator();
        while (iterator.hasNext()) {
            ShownBubble bubble = (ShownBubble) iterator.next();
            PixelRect box = boundsOf(bubble.metrics);
            slots.put(bubble.id, box);
            left = Math.min(left, box.left);
            top = Math.min(top, box.top);
            right = Math.max(right, box.right);
            bottom = Math.max(bottom, box.bottom);
        }
        this.slotBounds = slots;
        this.reach = right > left && bottom > top ? new PixelRect(left, top, right, bottom) : this.frame;
    }

    public final PixelRect boundsOf(SpriteMetrics metrics) {
        int width = Math.round(metrics.frameWidth * this.scale);
        int height = Math.round(metrics.frameHeight * this.scale);
        int left = (this.canvasWidth - width) / 2;
        return new PixelRect(left, this.canvasHeight - height, left + width, this.canvasHeight);
    }
}
