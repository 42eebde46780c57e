/*
 * Static helpers that set up a platform Notification.ProgressStyle and its segments, and set a
 * builder's short critical text.
 * These are API 36 members, which the SDK 35 android.jar this is compiled against lacks, so they are
 * reached through reflection: a style or segment is typed Object (Notification.Style where a
 * builder takes it). Callers use them only on API 36 and later.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {
    public static Notification.Style makeIndeterminate(Object style) {
        // The platform setter returns the same style, so calls can be chained.
        return (Notification.Style) call(style, "setProgressIndeterminate", new Class[]{boolean.class}, true);
    }

    public static Object newProgressStyle() {
        return construct("android.app.Notification$ProgressStyle", new Class[0]);
    }

    public static Object newSegment() {
        // Creates a segment of length 1.
        return construct("android.app.Notification$ProgressStyle$Segment", new Class[]{int.class}, 1);
    }

    public static void setCriticalText(Notification.Builder builder, String text) {
        // Forwards the text directly to the platform builder.
        call(builder, "setShortCriticalText", new Class[]{String.class}, text);
    }

    /** Notification.ProgressStyle.setProgressSegments; returns the style. */
    public static Object setProgressSegments(Object style, java.util.List segments) {
        return call(style, "setProgressSegments", new Class[]{java.util.List.class}, segments);
    }

    /** Notification.ProgressStyle.Segment.setColor; returns the segment. */
    public static Object setColor(Object segment, int color) {
        return call(segment, "setColor", new Class[]{int.class}, color);
    }

    /** NotificationManager.canPostPromotedNotifications. */
    public static boolean canPostPromotedNotifications(android.app.NotificationManager manager) {
        return (Boolean) call(manager, "canPostPromotedNotifications", new Class[0]);
    }

    private static Object construct(String className, Class[] types, Object... args) {
        try {
            return Class.forName(className).getConstructor(types).newInstance(args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException(className, e);
        }
    }

    private static Object call(Object target, String name, Class[] types, Object... args) {
        try {
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException(name, e);
        }
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        throw new IllegalStateException(cause);
    }
}
