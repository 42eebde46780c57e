package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.notify.HubKeepAliveService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import unnamed.NotificationIds;
import unnamed.XiaomiFocusSupport;

/** dsh/notify: chat notifications, their taps and actions, the live status, the keep-alive service and the settings routes. */
@RunWith(RobolectricTestRunner.class)
public final class NotifyJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private Notification shown(String group, String key) {
        return shadowOf(manager).getNotification(group, NotificationIds.forKey(key));
    }

    private static String show(String group, String key, String extra) {
        return "call dsh/notify show {\"group\": \"" + group + "\", \"key\": \"" + key + "\", \"sessionId\": \"s1\", \"title\": \"Done\", \"text\": \"hi\"" + extra + "}";
    }

    @Test
    public void showPostsTheChatNotificationAndItsTapReachesDart() throws Exception {
        DartSide side = new DartSide();
        assertEquals("reply dsh/notify show: null", side.run(show("tap", "k1", ", \"host\": \"h\"")));
        Notification posted = shown("tap", "k1");
        assertEquals("Done", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("dsh-chat-done-2", posted.getChannelId());
        posted.contentIntent.send();
        side.settle();
        // the tap waits until Dart listens
        assertEquals("listen dsh/notify/taps: null"
                + "\nactivity started: io.github.taldafen.dsh_app.action.NOTIFICATION_TAP io.github.taldafen.dsh_app.MainActivity"
                + "\nevent dsh/notify/taps: {\"group\":\"tap\",\"key\":\"k1\",\"kind\":\"\",\"sessionId\":\"s1\",\"host\":\"h\","
                + "\"route\":null,\"eventId\":null,\"conversationId\":null,\"topicId\":null}", side.run("listen dsh/notify/taps"));
    }

    @Test
    public void showNeedsGroupKeyAndTarget() throws Exception {
        DartSide side = new DartSide();
        String error = "reply dsh/notify show: error  group, key and target sessionId or conversationId are required";
        assertEquals(error, side.run("call dsh/notify show {\"key\": \"k\", \"sessionId\": \"s\"}"));
        assertEquals(error, side.run("call dsh/notify show {\"group\": \"g\", \"key\": \"\", \"sessionId\": \"s\"}"));
        assertEquals(error, side.run("call dsh/notify show {\"group\": \"g\", \"key\": \"k\", \"route\": \"chat\"}"));
        // a conversation id stands for the session
        assertEquals("reply dsh/notify show: null", side.run("call dsh/notify show {\"group\": \"need\", \"key\": \"k\", \"conversationId\": \"c\"}"));
        assertNotNull(shown("need", "k"));
    }

    @Test
    public void approveReachesDartAndItsResultSettlesTheNotification() throws Exception {
        DartSide side = new DartSide();
        side.run("listen dsh/notify/actions");
        side.run(show("act", "k1", ", \"canApprove\": true, \"eventId\": \"e1\""));
        shown("act", "k1").actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("\nevent dsh/notify/actions: {\"group\":\"act\",\"key\":\"k1\",\"action\":\"approve\",\"eventId\":\"e1\",\"sessionId\":\"s1\",\"host\":\"\"}",
                side.drain());
        assertEquals("reply dsh/notify actionResult: null", side.run("call dsh/notify actionResult {\"group\": \"act\", \"key\": \"k1\", \"result\": \"done\"}"));
        assertNull(shown("act", "k1"));
    }

    @Test
    public void anActionDartCannotCarryOutShowsTheNotificationAgain() throws Exception {
        DartSide side = new DartSide();
        side.run(show("again", "k1", ", \"canApprove\": true, \"eventId\": \"e1\""));
        Notification first = shown("again", "k1");
        // nobody listens on dsh/notify/actions: shown again, its buttons still work
        first.actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Notification second = shown("again", "k1");
        assertNotSame(first, second);
        side.run("listen dsh/notify/actions");
        second.actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertTrue(side.drain().contains("\"action\":\"reject\""));
        // while Dart carries out the action the notification can't be cancelled; a failure shows it again
        side.run("call dsh/notify cancel {\"group\": \"again\", \"key\": \"k1\"}");
        assertNotNull(shown("again", "k1"));
        side.run("call dsh/notify actionResult {\"group\": \"again\", \"key\": \"k1\", \"result\": \"failed\"}");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotSame(second, shown("again", "k1"));
    }

    @Test
    public void updatesComingTooFastAreHeldBackAndTheLastIsPosted() throws Exception {
        DartSide side = new DartSide();
        side.run(show("fast", "k1", ""));
        side.run("call dsh/notify show {\"group\": \"fast\", \"key\": \"k1\", \"sessionId\": \"s1\", \"title\": \"second\"}");
        side.run("call dsh/notify show {\"group\": \"fast\", \"key\": \"k1\", \"sessionId\": \"s1\", \"title\": \"third\"}");
        assertEquals("Done", shown("fast", "k1").extras.getString(Notification.EXTRA_TITLE));
        Thread.sleep(1000); // the gap is measured on the wall clock
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("third", shown("fast", "k1").extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void cancelCancelGroupAndCancelAll() throws Exception {
        DartSide side = new DartSide();
        side.run(show("c1", "a", ""));
        side.run(show("c1", "b", ""));
        side.run(show("c2", "c", ""));
        assertNotNull(shadowOf(manager).getNotification("c1", 0)); // the group's summary
        assertEquals("reply dsh/notify cancel: null", side.run("call dsh/notify cancel {\"group\": \"c1\", \"key\": \"a\"}"));
        assertNull(shown("c1", "a"));
        assertNull(shadowOf(manager).getNotification("c1", 0));
        assertEquals("reply dsh/notify cancelGroup: null", side.run("call dsh/notify cancelGroup {\"group\": \"c1\"}"));
        assertNull(shown("c1", "b"));
        assertNotNull(shown("c2", "c"));
        assertEquals("reply dsh/notify cancelAll: null", side.run("call dsh/notify cancelAll"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void statusSettingsAndBatteryExemption() throws Exception {
        DartSide side = new DartSide();
        assertEquals("reply dsh/notify status: {\"enabled\":true,\"done\":true,\"attention\":true,\"\":true,\"hubMention\":true}",
                side.run("call dsh/notify status"));
        assertEquals("reply dsh/notify openSettings: true\nactivity started: android.settings.CHANNEL_NOTIFICATION_SETTINGS",
                side.run("call dsh/notify openSettings {\"channel\": \"dsh-chat-attention\"}"));
        assertEquals("reply dsh/notify openLiveSettings: true\nactivity started: android.settings.APP_NOTIFICATION_PROMOTION_SETTINGS",
                side.run("call dsh/notify openLiveSettings"));
        assertEquals("reply dsh/notify isBatteryExempt: false", side.run("call dsh/notify isBatteryExempt"));
        assertEquals("reply dsh/notify requestBatteryExemption: true\n"
                        + "activity started: android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS package:io.github.taldafen.dsh_app",
                side.run("call dsh/notify requestBatteryExemption"));
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertEquals("reply dsh/notify isBatteryExempt: true", side.run("call dsh/notify isBatteryExempt"));
    }

    @Test
    public void statusTellsWhichChannelsAreOffAndSettingsFallBack() throws Exception {
        DartSide side = new DartSide();
        side.run("call dsh/notify status");
        manager.getNotificationChannel("dsh-chat-attention").setImportance(NotificationManager.IMPORTANCE_NONE);
        assertTrue(side.run("call dsh/notify status").contains("\"done\":true,\"attention\":false"));
        shadowOf(manager).setNotificationsEnabled(false);
        assertEquals("reply dsh/notify status: {\"enabled\":false,\"done\":false,\"attention\":false,\"\":false,\"hubMention\":false}",
                side.run("call dsh/notify status"));
        // a system without the live-updates screen opens the app's notification settings; without any, false
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS),
                new android.content.pm.ResolveInfo());
        assertEquals("reply dsh/notify openLiveSettings: true\nactivity started: android.settings.APP_NOTIFICATION_SETTINGS",
                side.run("call dsh/notify openLiveSettings"));
        assertEquals("reply dsh/notify requestBatteryExemption: false", side.run("call dsh/notify requestBatteryExemption"));
    }

    /** Xiaomi's focus notifications: the status provider that says this app may show them. */
    public static final class FocusProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle reply = new Bundle();
            reply.putBoolean("canShowFocus", "canShowFocus".equals(method));
            return reply;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void livePinsTheStatusNotificationWhereFocusNotificationsShow() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        Settings.System.putInt(app.getContentResolver(), "notification_focus_protocol", 1);
        Robolectric.setupContentProvider(FocusProvider.class, "miui.statusbar.notification.public");
        XiaomiFocusSupport.cachedCheck = null;
        try {
            DartSide side = new DartSide();
            assertEquals("reply dsh/notify liveStatus: {\"supported\":true,\"allowed\":true,\"settings\":false,\"\":true,\"sdk\":35}",
                    side.run("call dsh/notify liveStatus"));
            // a phone status is the app's own, and a status needs a title: neither is pinned
            side.run("call dsh/notify live {\"activity\": {\"kind\": \"phone\", \"title\": \"Call\"}}");
            side.run("call dsh/notify live {\"activity\": {\"kind\": \"done\", \"title\": \" \"}}");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(shadowOf(manager).getNotification(3083));
            side.run("call dsh/notify live {\"activity\": {\"kind\": \"running\", \"title\": \"Working\", \"text\": \"on it\", \"sessionId\": \"s9\", \"host\": \"h\"}}");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Notification live = shadowOf(manager).getNotification(3083);
            assertEquals("Working", live.extras.getString(Notification.EXTRA_TITLE));
            assertTrue((live.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            assertTrue(live.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE)); // below API 36: no ProgressStyle
            assertTrue(live.extras.getString("miui.focus.param").contains("\"title\":\"Working\""));
            side.run("listen dsh/notify/taps");
            live.contentIntent.send();
            side.settle();
            assertTrue(side.drain().contains("\"sessionId\":\"s9\",\"host\":\"h\",\"route\":\"live\""));
            // turned off: the status goes
            side.run("call dsh/notify live {\"enabled\": false, \"activity\": {\"kind\": \"running\", \"title\": \"Working\"}}");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(shadowOf(manager).getNotification(3083));
        } finally {
            XiaomiFocusSupport.cachedCheck = null;
        }
    }

    @Test
    public void hubKeepAliveStartsAndStopsTheForegroundService() throws Exception {
        DartSide side = new DartSide();
        assertEquals("reply dsh/notify hubKeepAlive: null\nservice started: null io.github.taldafen.dsh_app.notify.HubKeepAliveService",
                side.run("call dsh/notify hubKeepAlive {\"enabled\": true}"));
        assertNotNull(shadowOf(side.services.get(HubKeepAliveService.class).get()).getLastForegroundNotification());
        assertEquals("reply dsh/notify hubKeepAlive: null\nservice stopped: io.github.taldafen.dsh_app.notify.HubKeepAliveService",
                side.run("call dsh/notify hubKeepAlive {\"enabled\": false}"));
    }
}
