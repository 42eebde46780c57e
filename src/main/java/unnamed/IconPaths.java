/*
 * Outlines of the capsule's icons on a 24-unit grid; filled icons are closed shapes.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class IconPaths {
    /**
     * FILL is used for these four kinds; LOCK, CHEVRON and BALL are stroked, so BALL draws a ring
     * rather than a disc.
     */
    public static boolean filled(IconKind kind) {
        return kind == IconKind.STOP || kind == IconKind.PLAY || kind == IconKind.PAUSE || kind == IconKind.SEND;
    }

    public static Path of(IconKind kind) {
        Path path = new Path();
        switch (kind) {
            case LOCK:
                // The body spans y 11 to 20. The shackle rises at x 8.5 to y 8, arcs over a circle
                // centred at (12, 8) with radius 3.5 (start 180°, sweep 180° through its top at y
                // 4.5), then comes down at x 15.5 to the body.
                path.addRoundRect(new RectF(6.0f, 11.0f, 18.0f, 20.0f), 2.0f, 2.0f, Path.Direction.CW);
                path.moveTo(8.5f, 11.0f);
                path.lineTo(8.5f, 8.0f);
                path.arcTo(new RectF(8.5f, 4.5f, 15.5f, 11.5f), 180.0f, 180.0f);
                path.lineTo(15.5f, 11.0f);
                break;
            case CHEVRON:
                // An open V with its tip at (12, 15.5); the turn applied in IconView sets which
                // way it points.
                path.moveTo(6.0f, 9.5f);
                path.lineTo(12.0f, 15.5f);
                path.lineTo(18.0f, 9.5f);
                break;
            case STOP:
                path.addRoundRect(new RectF(6.0f, 6.0f, 18.0f, 18.0f), 2.5f, 2.5f, Path.Direction.CW);
                break;
            case SEND:
                // An upward arrow whose head spans y 4 to 12 and x 5 to 19, above a shaft 4 units
                // wide reaching y 20.
                path.moveTo(12.0f, 4.0f);
                path.lineTo(19.0f, 12.0f);
                path.lineTo(14.0f, 12.0f);
                path.lineTo(14.0f, 20.0f);
                path.lineTo(10.0f, 20.0f);
                path.lineTo(10.0f, 12.0f);
                path.lineTo(5.0f, 12.0f);
                path.close();
                break;
            case BALL:
                path.addCircle(12.0f, 12.0f, 7.0f, Path.Direction.CW);
                break;
            case PLAY:
                path.moveTo(8.0f, 5.5f);
                path.lineTo(18.5f, 12.0f);
                path.lineTo(8.0f, 18.5f);
                path.close();
                break;
            // PAUSE lands here: two 3.5-wide bars with a 3-unit gap, centred on x 12.
            default:
                path.addRoundRect(new RectF(7.0f, 5.5f, 10.5f, 18.5f), 1.0f, 1.0f, Path.Direction.CW);
                path.addRoundRect(new RectF(13.5f, 5.5f, 17.0f, 18.5f), 1.0f, 1.0f, Path.Direction.CW);
                break;
        }
        return path;
    }
}
