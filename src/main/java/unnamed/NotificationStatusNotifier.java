/*
 * Keeps a single ongoing status notification in sync with the app state, using static fields
 * shared by every caller. scheduleRefresh debounces requests onto a main-looper handler. refresh
 * then chooses the status to show: a running phone task from PhoneController, or else
 * pinnedStatus. It cancels the notification when there is nothing to show, and skips posting when
 * the status equals the last successful one. showNotification builds the notification, with a
 * sprite portrait cached per key, a progress or big-text style, and MIUI focus extras where
 * supported. After each successful non-final post, timeoutRunnable is armed to post it again.
 * buildSupportInfo reports which posting paths exist on the device.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import io.github.taldafen.dsh_app.MainActivity;
import io.github.taldafen.dsh_app.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;

/** Posts the ongoing live-status notification, promoted where the system allows it and with MIUI focus extras where supported. */
public abstract class NotificationStatusNotifier {
    // Id of the status notification.
    private static final int NOTIF_ID = 3083;

    /**
     * Minimum spacing, in elapsed-realtime milliseconds, between the last successful post and the
     * next debounced refresh; scheduleRefresh turns it into a delay.
     */
    private static final long REFRESH_MS = 600L;
    // Delay before the re-post callback runs while a status is still in progress.
    private static final long NOTIF_LIFETIME_MS = 240_000L;
    // How long the finished state stays on screen before the banner disappears on its own.
    private static final long DONE_LINGER_MS = 15_000L;

    // Application context, set by scheduleRefresh and buildSupportInfo.
    public static volatile Context appContext;
    // Status set from outside; shown when no phone task is running.
    public static volatile LiveActivity pinnedStatus;
    // Pet whose sprite is used as the portrait of the phone status.
    public static volatile String sourceTag;
    // Last status posted, used to skip redundant notify() calls.
    public static LiveActivity lastShownStatus;
    /**
     * Elapsed-realtime time of the last successful notify. scheduleRefresh reads it to compute its
     * delay, and it is 0 until the first post.
     */
    public static long lastPostTime;
    /**
     * Task id seen on the previous refresh. Only a different id resets lastChangeTime, so the
     * start time passed into the phone status stays fixed while the same task runs.
     */
    public static long lastSeenId;
    /**
     * Wall-clock time at which the current task id was first seen.
     */
    public static long lastChangeTime;
    /**
     * lastIconKey and cachedIcon form a one-entry cache, so the portrait is decoded again only
     * when the pet/animation key changes. A failed or empty decode is cached as null under its key
     * too.
     */
    public static String lastIconKey;
    public static Bitmap cachedIcon;
    /**
     * Main-looper Handler, created on first use. Both runnables are posted to it, so refreshes
     * scheduled through it run on the main thread.
     */
    public static final LazyValue handlerLazy = new LazyValue(() -> new Handler(Looper.getMainLooper()));
    /**
     * Starts true so that the first refresh with nothing to show cancels any notification still
     * present. Afterwards it prevents cancel being called again when nothing is shown.
     */
    public static boolean notificationShown = true;

    /**
     * The same instance is removed and posted again by scheduleRefresh, which is what collapses a
     * burst of requests into one refresh.
     */
    public static final Runnable refreshRunnable = () -> refresh();
    // Posts a status still in progress again, before the system's timeout removes it.
    public static final Runnable timeoutRunnable = () -> {
        // Clearing the last status defeats the equality check in refresh, so an unchanged status
        // is posted again.
        lastShownStatus = null;
        refresh();
    };

    /**
     * Does nothing until appContext has been set by scheduleRefresh or buildSupportInfo. The
     * status chosen is posted only when it differs from the last successful post.
     */
    public static void refresh() {
        Context context = appContext;
        if (context == null) return;
        LiveActivity act;
        // Shown only when enabled and the system can promote notifications or the phone supports MIUI focus notifications.
        if (context.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("enabled", true) && (canPostPromoted(context) || XiaomiFocusSupport.isFocusSupported(context))) {
            LiveActivity status;
            // A running phone task wins; the pinned status is the fallback.
            PhoneController controller = PhoneController.instance;
            // With no controller or no current task, only the pinned status can be shown.
            LiveTask task = controller != null ? controller.currentTaskInfo() : null;
            if (task != null) {
                if (task.taskId != lastSeenId) {
                    lastSeenId = task.taskId;
                    lastChangeTime = System.currentTimeMillis();
                }
                String working = ResourceUtils.getString(context, R.string.notif_working);
                // The content text falls back from the task line to the app name to an empty
                // string. The state text follows task.paused.
                status = new LiveActivity(ActivityKind.PHONE, working, task.line != null ? task.line : (task.app != null ? task.app : ""), ResourceUtils.getString(context, task.paused ? R.string.notif_paused : R.string.notif_running), working, lastChangeTime, sourceTag, "working", null, null, null, task.taskId, 1792);
            } else {
                status = null;
            }
            LiveActivity pinned = pinnedStatus;
            act = status != null ? status : pinned;
        } else {
            act = null;
        }
        if (act == null) {
            // Removing the pending re-post first leaves no delayed refresh armed once nothing is
            // shown.
            getHandler().removeCallbacks(timeoutRunnable);
            if (notificationShown) ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIF_ID);
            notificationShown = false;
            lastShownStatus = null;
            return;
        }
        // When act equals the last successful post, nothing is posted and any re-post already
        // armed stays as it is.
        if (act.equals(lastShownStatus)) return;
        // Any throwable from showNotification is captured as a failure value instead of leaving
        // refresh. In that case none of the bookkeeping below runs.
        Object result;
        try {
            showNotification(context, act);
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = KtUtils.failure(t);
        }
        // A system-rejected notify otherwise would mark the (unchanged) state shown and never retry; leave it dirty so the next attempt resumes.
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) == null) {
            notificationShown = true;
            lastShownStatus = act;
            lastPostTime = SystemClock.elapsedRealtime();
            // Re-arm the callback only while the status is still in progress.
            getHandler().removeCallbacks(timeoutRunnable);
            // DONE and FAILED are final: no re-post is armed, and their notification's own timeout
            // of DONE_LINGER_MS removes it.
            boolean terminal = act.kind == ActivityKind.DONE || act.kind == ActivityKind.FAILED;
            if (!terminal) getHandler().postDelayed(timeoutRunnable, NOTIF_LIFETIME_MS);
        }
    }

    // A promoted post needs API 36 AND the user's "allow promoted notifications".
    public static boolean canPostPromoted(Context context) {
        // Below API 36 the result is false without querying the notification manager.
        if (Build.VERSION.SDK_INT >= 36) {
            Object result;
            try {
                result = NotificationStyles.canPostPromotedNotifications((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            } catch (Throwable t) {
                result = KtUtils.failure(t);
            }
            // A thrown check counts as not allowed, so refresh can still fall back to MIUI focus
            // support.
            if ((Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result)) {
                return true;
            }
        }
        return false;
    }

    // Handler the refresh and re-post callbacks run on.
    public static Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }

    /**
     * Builds and posts the notification for one status and lets exceptions propagate. refresh
     * records the status as shown only when this returns normally.
     */
    public static void showNotification(final Context context, final LiveActivity act) {
        final String tag = act.shortText;
        final Long startedAt = act.startedAt;
        final ActivityKind kind = act.kind;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on first use.
        if (manager.getNotificationChannel("") == null) {
            String name = ResourceUtils.getString(context, R.string.notif_channel_name);
            NotificationChannel chan = new NotificationChannel("", name, NotificationManager.IMPORTANCE_DEFAULT);
            chan.setDescription(ResourceUtils.getString(context, R.string.notif_channel_desc));
            // Sound, vibration and badge are switched off here. Channel settings take effect only
            // when the channel is first created, because creation is skipped once it exists.
            chan.setSound(null, null);
            chan.enableVibration(false);
            chan.setShowBadge(false);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            manager.createNotificationChannel(chan);
        }
        int accent = UiColors.accentColor(context);
        String text = act.text;
        String title = act.title;
        Bitmap portrait = null;
        if (act.petId != null) {
            String spriteId = act.animation;
            // Cache key for the portrait, e.g. pet "cat" with animation "wave" gives "cat/wave".
            String iconKey = act.petId + "/" + spriteId;
            if (iconKey.equals(lastIconKey)) {
                portrait = cachedIcon;
            } else {
                int maxDp = 64;
                // Icon edge in pixels is 64 dp times the screen density, clamped to 96..256. For
                // example, density 2.75 gives 176, density 1 gives 64 raised to 96, and density 5
                // gives 320 cut to 256.
                int size = Clamp.clamp((int) (maxDp * context.getResources().getDisplayMetrics().density), 96, 256);
                Bitmap loaded = null;
                // Sprites are read only while the pet overlay is started. Otherwise loaded stays
                // null and null is cached for this key.
                UnaryFunction loadFromPet = PetOverlayController.started ? PetOverlayController.sprites.findFunction(act.petId) : null;
                if (loadFromPet != null) {
                    try {
                        InputStream pack = (InputStream) loadFromPet.invoke("pack.json");
                        if (pack != null) {
                            String packJson;
                            try {
                                // On a read failure the pack stream is handed to closeSuppressed
                                // with the throwable before it is rethrown. On success it is
                                // closed right after reading.
                                packJson = new String(StreamUtils.readBytes(pack), Charsets2.charset);
                            } catch (Throwable t) {
                                Closeables.closeSuppressed(pack, t);
                                throw t;
                            }
                            pack.close();
                            SpriteConfig config = SpriteParser.parse(packJson);
                            boolean pixelArt = config.pixelArt;
                            ShownBubble emote = config.findAnimation(0, spriteId);
                            ArrayList frames = emote.frames;
                            int frameH = emote.metrics.frameHeight;
                            int frameW = emote.metrics.frameWidth;
                            SpriteFrameInfo frame = (SpriteFrameInfo) ListUtils.firstOrNull(frames);
                            // The first frame's index, or 0 when the animation lists no frames, is
                            // turned into a grid cell. For example, index 7 with 3 columns gives
                            // column 1, row 2.
                            int index = frame != null ? frame.index : 0;
                            int cols = emote.columns;
                            int col = index % cols;
                            int row = index / cols;
                            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
                            decodeOpts.inScaled = false;
                            decodeOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            decodeOpts.inSampleSize = 1;
                            // Doubles inSampleSize while half the reduced frame would still be at
                            // least twice the icon size. For example, a 1024-pixel frame with size
                            // 176 checks 1024/2 = 512 ≥ 352, so the sample becomes 2. It then
                            // checks 1024/4 = 256 < 352 and stops, decoding at 512 pixels.
                            while (Math.max(frameW, frameH) / (decodeOpts.inSampleSize * 2) >= size * 2) {
                                decodeOpts.inSampleSize *= 2;
                            }
                            InputStream pngStream = (InputStream) loadFromPet.invoke(emote.image);
                            if (pngStream != null) {
                                Bitmap region;
                                try {
                                    // Only one frame's rectangle of the sheet is decoded. The
                                    // decoder is recycled in finally, even when decodeRegion
                                    // throws.
                                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(pngStream, false);
                                    if (decoder == null) {
                                        region = null;
                                    } else {
                                        try {
                                            // The rectangle is in source-sheet pixels.
                                            // decodeRegion applies inSampleSize, so the bitmap it
                                            // returns is smaller by that factor.
                                            int left = col * frameW;
                                            int top = row * frameH;
                                            int right = (col + 1) * frameW;
                                            int bottom = (row + 1) * frameH;
                                            region = decoder.decodeRegion(new Rect(left, top, right, bottom), decodeOpts);
                                        } finally {
                                            decoder.recycle();
                                        }
                                    }
                                } catch (Throwable t) {
                                    Closeables.closeSuppressed(pngStream, t);
                                    throw t;
                                }
                                pngStream.close();
                                if (region != null) {
                                    // Crop the frame to its opaque pixels and fit it into a square icon.
                                    int width = region.getWidth();
                                    int height = region.getHeight();
                                    int[] rowPixels = new int[width];
                                    Rect bounds = null;
                                    int minX = width;
                                    int minY = height;
                                    int maxX = -1;
                                    int maxY = -1;
                                    for (int y = 0; y < height; y++) {
                                        region.getPixels(rowPixels, 0, width, 0, y, width, 1);
                                        for (int x = 0; x < width; x++) {
                                            // Alpha is the top byte of an ARGB int, and any
                                            // non-zero alpha counts as visible when growing the
                                            // bounds.
                                            if (rowPixels[x] >>> 24 != 0) {
                                                if (x < minX) minX = x;
                                                if (x > maxX) maxX = x;
                                                if (y < minY) minY = y;
                                                // Rows are scanned with y increasing, so the last
                                                // row with a hit is the maximum.
                                                maxY = y;
                                            }
                                        }
                                    }
                                    // maxX stays -1 only when every pixel is fully transparent.
                                    // Then there are no bounds and the portrait is dropped.
                                    if (maxX >= 0) bounds = new Rect(minX, minY, maxX + 1, maxY + 1);
                                    if (bounds == null) {
                                        region.recycle();
                                        loaded = null;
                                    } else {
                                        // The longer side of the visible box is fitted to size.
                                        // For pixel art, an upscale is rounded down to a whole
                                        // factor. For example, a 30x20 box at size 176 scales by
                                        // 5.87, then by 5, giving 150x100 drawn at offset 13,38.
                                        float scale = (float) size / Math.max(bounds.width(), bounds.height());
                                        if (pixelArt && scale >= 1.0f) scale = (float) Math.floor(scale);
                                        float outW = bounds.width() * scale;
                                        float outH = bounds.height() * scale;
                                        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                                        int dstLeft = Math.round((size - outW) / 2f);
                                        int dstTop = Math.round((size - outH) / 2f);
                                        Canvas canvas = new Canvas(out);
                                        Rect dst = new Rect(dstLeft, dstTop, dstLeft + Math.round(outW), dstTop + Math.round(outH));
                                        Paint paint = new Paint();
                                        // Filtering is off for pixel art, so scaled pixels keep
                                        // hard edges.
                                        paint.setFilterBitmap(!pixelArt);
                                        canvas.drawBitmap(region, bounds, dst, paint);
                                        region.recycle();
                                        loaded = out;
                                    }
                                } else {
                                    loaded = null;
                                }
                            }
                        }
                    } catch (Throwable t) {
                        // Any failure while reading or decoding is only logged. loaded stays null,
                        // and that null is cached for this key.
                        Log.w("", "portrait " + act.petId + "/" + spriteId + " failed", t);
                    }
                }
                portrait = loaded;
                cachedIcon = portrait;
                lastIconKey = iconKey;
            }
        }
        // PHONE and RUNNING get the progress category and the rest get the status category.
        // onlyAlertOnce keeps later updates from alerting again.
        Notification.Builder builder = new Notification.Builder(context, "").setSmallIcon(R.drawable.ic_notification).setColor(accent).setContentTitle(title).setContentText(text.isEmpty() ? null : text).setOngoing(true).setOnlyAlertOnce(true).setCategory(kind == ActivityKind.PHONE || kind == ActivityKind.RUNNING ? Notification.CATEGORY_PROGRESS : Notification.CATEGORY_STATUS).setVisibility(Notification.VISIBILITY_PRIVATE);
        // Public version for the lock screen: only the public text, no portrait.
        Notification.Builder publicBuilder = new Notification.Builder(context, "").setSmallIcon(R.drawable.ic_notification).setColor(accent).setContentTitle("").setContentText(act.publicText).setOngoing(true);
        if (Build.VERSION.SDK_INT >= 36) {
            // On API 36 the public version carries the short text as critical text, except for a
            // RUNNING status that has a start time.
            String critKey = kind == ActivityKind.RUNNING && startedAt != null ? null : tag;
            if (critKey != null) NotificationStyles.setCriticalText(publicBuilder, critKey);
        }
        Notification publicVersion = publicBuilder.build();
        builder.setPublicVersion(publicVersion);
        String actionId = act.actionId;
        String actionValue = act.actionValue;
        // A status with both an action id and an action value opens through NotificationPoster's
        // intent. Otherwise a tap opens MainActivity with SINGLE_TOP.
        PendingIntent content = actionId != null && actionValue != null ? new NotificationPoster(context).buildIntent(NOTIF_ID, actionId, actionValue, "live", act.actionData) : PendingIntent.getActivity(context, NOTIF_ID, new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(content);
        // Final states disappear after DONE_LINGER_MS. Other states time out after 10 minutes, but
        // refresh posts them again every NOTIF_LIFETIME_MS (4 minutes) while they stay current.
        builder.setTimeoutAfter(kind == ActivityKind.DONE || kind == ActivityKind.FAILED ? DONE_LINGER_MS : 600_000L);
        Bundle promoted = new Bundle();
        // Asks the system to promote this ongoing notification. canPostPromoted reports whether
        // the user allows that.
        promoted.putBoolean("android.requestPromotedOngoing", true);
        builder.addExtras(promoted);
        // A chronometer counts from startedAt only for non-final states that have a start time.
        // Every other case hides the time.
        if (startedAt != null && kind != ActivityKind.DONE && kind != ActivityKind.FAILED) builder.setWhen(startedAt).setShowWhen(true).setUsesChronometer(true);
        else builder.setShowWhen(false);
        if (portrait != null) builder.setLargeIcon(portrait);
        if (Build.VERSION.SDK_INT >= 36) {
            // Progress style while the phone task runs, plain text otherwise.
            if (kind == ActivityKind.PHONE || kind == ActivityKind.RUNNING) builder.setStyle(NotificationStyles.makeIndeterminate(NotificationStyles.setProgressSegments(NotificationStyles.newProgressStyle(), ListUtils2.singletonList(NotificationStyles.setColor(NotificationStyles.newSegment(), accent)))));
            else builder.setStyle(new Notification.BigTextStyle().bigText(text));
            if (kind != ActivityKind.RUNNING || startedAt == null) {
                String critKey = tag;
                if (critKey != null) NotificationStyles.setCriticalText(builder, critKey);
            }
        } else if (kind == ActivityKind.PHONE || kind == ActivityKind.RUNNING) {
            // Below API 36, PHONE and RUNNING show an indeterminate progress bar instead of a
            // progress style.
            builder.setProgress(0, 0, true);
        } else {
            builder.setStyle(new Notification.BigTextStyle().bigText(text));
        }
        // The end-call action is added only for a PHONE status with a call id. Using request code
        // NOTIF_ID with FLAG_UPDATE_CURRENT makes each post update the same pending intent.
        if (kind == ActivityKind.PHONE && act.callId != null) {
            long callId = act.callId;
            PendingIntent endCall = PendingIntent.getService(context, NOTIF_ID, ServiceIntents.serviceIntent(context, Long.valueOf(callId)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(new Notification.Action.Builder(null, ResourceUtils.getString(context, R.string.phone_end_call), endCall).build());
        }
        Icon miuiPic = portrait != null ? Icon.createWithBitmap(portrait) : null;
        // When no portrait was decoded, the MIUI picture falls back to the launcher icon.
        if (miuiPic == null) miuiPic = Icon.createWithResource(context, R.mipmap.ic_launcher);
        if (XiaomiFocusSupport.isFocusSupported(context)) {
            Bundle extras = new Bundle();
            String headline = title;
            String miuiContent = text;
            String islandTitle = tag != null ? tag : headline;
            // The island title is the short text, or the title when there is no short text,
            // limited by takeChars to 6 characters.
            String miuiTitle = LineSplitter.takeChars(6, islandTitle);
            String miuiParam;
            while (true) {
                // MIUI focus payload; the text is halved until the encoded payload fits in 3072 bytes.
                Map pic = MapFactory.mapOfPairs(new KeyValue[]{new KeyValue("type", 1), new KeyValue("", "")});
                Map island = MapFactory.mapOfPairs(new KeyValue[]{new KeyValue("islandProperty", 1), new KeyValue("bigIslandArea", Collections.singletonMap("imageTextInfoLeft", MapFactory.mapOfPairs(new KeyValue[]{new KeyValue("type", 1), new KeyValue("", pic), new KeyValue("textInfo", Collections.singletonMap("title", miuiTitle))}))), new KeyValue("smallIslandArea", Collections.singletonMap("", pic))});
                Map baseInfo = MapFactory.mapOfPairs(new KeyValue[]{new KeyValue("type", 2), new KeyValue("title", headline), new KeyValue("content", miuiContent)});
                miuiParam = JsonCodec.encode(Collections.singletonMap("param_v2", MapFactory.mapOfPairs(new KeyValue[]{new KeyValue("protocol", 1), new KeyValue("business", "" + kind.getValue()), new KeyValue("updatable", true), new KeyValue("enableFloat", false), new KeyValue("ticker", miuiTitle + "" + headline), new KeyValue("aodTitle", miuiTitle), new KeyValue("param_island", island), new KeyValue("baseInfo", baseInfo)})));
                // The loop stops once the encoded payload is at most 3072 bytes. It also stops
                // when nothing more can be cut, meaning the content is empty and the headline has
                // at most 8 characters, which bounds the loop.
                if (miuiParam.getBytes(Charsets2.charset).length <= 3072 || (headline.length() <= 8 && miuiContent.length() == 0)) {
                    break;
                }
                // Content is halved first, down to empty, and only then the headline. For example,
                // 100 characters become 50, 25, 12, 6, 3, 1 and then 0.
                if (miuiContent.length() > 0) miuiContent = LineSplitter.takeChars(miuiContent.length() / 2, miuiContent);
                else headline = LineSplitter.takeChars(headline.length() / 2, headline);
            }
            extras.putString("miui.focus.param", miuiParam);
            Bundle pics = new Bundle();
            pics.putParcelable("", miuiPic);
            extras.putBundle("miui.focus.pics", pics);
            builder.addExtras(extras);
        }
        // Every post uses NOTIF_ID, so it replaces the previous notification instead of adding a
        // new one.
        manager.notify(NOTIF_ID, builder.build());
    }

    /** Debounced request to refresh the status notification. */
    public static void scheduleRefresh(Context context) {
        // Only the application context is kept in the static field, not the caller's context.
        appContext = context.getApplicationContext();
        getHandler().removeCallbacks(refreshRunnable);
        // Don't re-post within REFRESH_MS of the last show.
        long delay = lastPostTime + REFRESH_MS - SystemClock.elapsedRealtime();
        getHandler().postDelayed(refreshRunnable, delay < 0 ? 0 : delay);
    }

    /** Whether live notifications can be shown, and how they can be enabled. */
    public static Map buildSupportInfo(Context context) {
        // supported is true if any path exists: promoted posting is allowed now, the promotion
        // settings screen resolves on API 36, or MIUI focus is supported. allowed is true when
        // either posting path works as things stand.
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;
        boolean allowed = canPostPromoted(applicationContext);
        // True only when some activity handles the promotion settings intent for this package.
        boolean settings = Build.VERSION.SDK_INT >= 36 && new Intent("android.settings.APP_NOTIFICATION_PROMOTION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", applicationContext.getPackageName()).resolveActivity(applicationContext.getPackageManager()) != null;
        boolean focus = XiaomiFocusSupport.isFocusSupported(applicationContext);
        boolean supported = allowed || settings || focus;
        return MapFactory.mapOfPairs(new KeyValue[]{new KeyValue("supported", Boolean.valueOf(supported)), new KeyValue("allowed", Boolean.valueOf(allowed || focus)), new KeyValue("settings", Boolean.valueOf(settings)), new KeyValue("", Boolean.valueOf(focus)), new KeyValue("sdk", Integer.valueOf(Build.VERSION.SDK_INT))});
    }
}
