/*
 * A loaded pet pack: its parsed description, the scale it is shown at, and the rendered sheets.
 * Sheets are rendered off the main thread (TaskRunnable2 kind 5) and handed back on the pack's
 * handler; until then bitmapFor gives null and the pet draws nothing for that animation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PetPack {
    public final String id;
    public final SpriteConfig config;
    /** Screen pixels per pack pixel. */
    public final float scale;
    /** Opens a file of the pack by name. */
    public final UnaryFunction opener;
    public final Handler handler;
    public final ExecutorService executor;
    /** Canvas point the tap split is measured from. */
    public final IntPoint origin;
    /** Share of the canvas width, from origin, that counts as the pet's left side for taps. */
    public final float fraction;
    public Object companionFit;
    /** Rendered sheets by animation id. */
    public final HashMap rendered;
    /** Animation ids whose sheet is being rendered. */
    public final HashSet rendering;
    public SpriteLayout layout;

    public PetPack(String id, SpriteConfig config, float scale, UnaryFunction opener) {
        this.id = id;
        this.config = config;
        this.scale = scale;
        this.opener = opener;
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newSingleThreadExecutor();
        this.origin = new IntPoint(0, 0);
        this.fraction = 0.5f;
        this.rendered = new HashMap();
        this.rendering = new HashSet();
    }

    public final SpriteLayout layout() {
        SpriteLayout current = this.layout;
        if (current == null) {
            current = new SpriteLayout(this.config, this.scale);
            this.layout = current;
        }
        return current;
    }

    /** The rendered sheet of an animation, or null while it is not ready (rendering starts then). */
    public final BitmapFrame bitmapFor(ShownBubble bubble) {
        BitmapFrame frame = (BitmapFrame) this.rendered.get(bubble.id);
        if (frame == null && this.rendering.add(bubble.id)) {
            this.executor.execute(new TaskRunnable2(this, bubble, 5));
        }
        return frame;
    }

    /**
     * Decodes an animation's sheet. Pixel-art sheets are enlarged by a whole factor without
     * smoothing, so they stay sharp; the factor is returned with the bitmap. Null when the sheet
     * cannot be read.
     */
    public final BitmapFrame renderBubble(ShownBubble bubble) {
        try {
            InputStream stream = (InputStream) this.opener.invoke(bubble.image);
            if (stream == null) {
                return null;
            }
            Bitmap sheet;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                sheet = BitmapFactory.decodeStream(stream, null, options);
            } finally {
                stream.close();
            }
            if (sheet == null) {
                return null;
            }
            int factor = this.config.pixelArt ? Math.max(1, (int) Math.floor(this.scale)) : 1;
            if (factor > 1) {
                sheet = Bitmap.createScaledBitmap(sheet, sheet.getWidth() * factor, sheet.getHeight() * factor, false);
            }
            return new BitmapFrame(sheet, factor);
        } catch (Exception e) {
            return null;
        }
    }
}
