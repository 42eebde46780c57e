/*
 * Static helpers that set up a platform Notification.ProgressStyle and its segments, and set a
 * builder's short critical text.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {
    public static Notification.ProgressStyle makeIndeterminate(Notification.ProgressStyle style) {
        // The platform setter returns the same style, so calls can be chained.
        return style.setProgressIndeterminate(true);
    }

    public static Notification.ProgressStyle newProgressStyle() {
        return new Notification.ProgressStyle();
    }

    public static Notification.ProgressStyle.Segment newSegment() {
        // Creates a segment of length 1.
        return new Notification.ProgressStyle.Segment(1);
    }

    public static void setCriticalText(Notification.Builder builder, String text) {
        // Forwards the text directly to the platform builder.
        builder.setShortCriticalText(text);
    }
}
