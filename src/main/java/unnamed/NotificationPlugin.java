/*
 * Connects the Flutter side to Android notifications, using one method channel and two event
 * channels registered when the engine attaches. Notification taps come from the activity's start
 * intent or from later new intents. Each parsed tap goes straight to the tap sink if Dart is
 * listening; otherwise it waits in pendingTapData until the next onListen. Method calls read and
 * change the poster's static maps (entries, groupStates, and pendingUpdates under its own lock)
 * and the static fields of NotificationStatusNotifier. Calls that open settings try a list of
 * intents in order.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import io.github.taldafen.dsh_app.R;
import io.github.taldafen.dsh_app.notify.HubKeepAliveService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Plugin de Flutter para las notificaciones de DSH: canal de metodos, stream de taps y
 * stream de acciones.
 */
public final class NotificationPlugin implements EngineAttachable, ActivityAware, MethodCallHandler, EventChannel.StreamHandler,
        NewIntentListener {

    /**
     * Overwritten each time a plugin attaches to an engine, so it holds the most recently attached
     * one.
     */
    public static volatile NotificationPlugin instance;

    private static final String METHOD_CHANNEL = "dsh/notify";
    private static final String TAP_CHANNEL = "dsh/notify/taps";
    private static final String ACTION_CHANNEL = "dsh/notify/actions";

    public NotificationPoster notifier;
    public Context appContext;
    public EventSink actionEventSink;
    /**
     * Sink of the tap channel while Dart listens. It is null before onListen and after onCancel.
     */
    public EventSink eventSink;
    /**
     * Holds the latest tap that arrived while nobody was listening. A newer tap overwrites it, so
     * at most one tap waits.
     */
    public Map pendingTapData;
    public ActivityPluginBinding activityBinding;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        instance = this;
        appContext = binding.applicationContext;
        notifier = new NotificationPoster(appContext);
        // The status refresh is scheduled as soon as the context is known, before any Dart call
        // arrives.
        NotificationStatusNotifier.scheduleRefresh(appContext);
        new MethodChannel(binding.binaryMessenger, METHOD_CHANNEL).setMethodCallHandler(this);
        new EventChannel(binding.binaryMessenger, TAP_CHANNEL).setStreamHandler(this);
        // Actions use their own stream handler object, which keeps a reference back to this
        // plugin.
        new EventChannel(binding.binaryMessenger, ACTION_CHANNEL).setStreamHandler(new NotificationActionStream(6, this));
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        ActivityPluginBinding engineBinding = binding;
        // Registering as a new-intent listener lets taps that arrive while the activity is already
        // running reach onNewIntent.
        engineBinding.newIntentListeners.add(this);
        // A tap that launched the activity is in its start intent and never comes through
        // onNewIntent, so it is parsed here.
        Map tap = notifier.parseIntent(engineBinding.activity.getIntent());
        if (tap != null) {
            if (eventSink != null) eventSink.success(tap);
            else pendingTapData = tap;
        }
    }

    /**
     * A configuration change is treated as a full detach, so the listener is removed and then
     * added again on reattach.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() { onDetachedFromActivity(); }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) { onAttachedToActivity(binding); }

    @Override
    public void onDetachedFromActivity() {
        // The null check covers a detach with no prior attach, and it keeps a second detach
        // harmless.
        if (activityBinding != null) activityBinding.removeOnNewIntentListener(this);
        activityBinding = null;
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        Map tap = notifier.parseIntent(intent);
        if (tap == null) return false;
        if (eventSink != null) eventSink.success(tap);
        else pendingTapData = tap;
        return true;
    }

    @Override
    public void onListen(Object args, EventChannel.EventSink events) {
        // The sink is stored first so later taps go out directly. The pending tap is cleared
        // before sending so it is delivered once.
        EventSink sink = eventSink = (EventSink) events;
        if (pendingTapData != null) {
            Map tap = pendingTapData;
            pendingTapData = null;
            sink.success(tap);
        }
    }

    @Override
    public void onCancel(Object args) { eventSink = null; }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "status": {
                NotificationManager manager = notifier.manager;
                // The channels are ensured before any flag is queried.
                notifier.ensureChannels();
                int sdk = Build.VERSION.SDK_INT;
                boolean chatGroupBlocked = false;
                // Channel groups and their blocked state exist only from API 28, so on older
                // devices both groups count as not blocked.
                if (sdk >= 28) {
                    NotificationChannelGroup chatGroup = NotificationApiCompat.chatChannelGroup(manager);
                    chatGroupBlocked = chatGroup != null && chatGroup.isBlocked();
                }
                boolean hubGroupBlocked = false;
                if (sdk >= 28) {
                    NotificationChannelGroup hubGroup = NotificationApiCompat.hubChannelGroup(manager);
                    hubGroupBlocked = hubGroup != null && hubGroup.isBlocked();
                }
                // LinkedHashMap keeps the reply's keys in insertion order.
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("enabled", manager.areNotificationsEnabled());
                out.put("done", NotificationPoster.queryFlag(notifier, "dsh-chat-done-2", chatGroupBlocked));
                out.put("attention", NotificationPoster.queryFlag(notifier, "dsh-chat-attention", chatGroupBlocked));
                out.put("", NotificationPoster.queryFlag(notifier, "", hubGroupBlocked));
                out.put("hubMention", NotificationPoster.queryFlag(notifier, "", hubGroupBlocked));
                result.success(out);
                break;
            }
            case "openSettings":
                // Tries the settings screen of the given channel first, then the app details page.
                // A null channel argument is passed to settingsIntent unchanged.
                result.success(startFirstAvailable(Arrays.asList(notifier.settingsIntent((String) call.argument("channel")),
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", notifier.context.getPackageName(), null)))));
                break;
            case "openLiveSettings":
                // The live-updates screen is tried first. On a device without it, startActivity
                // throws and the general notification settings come next, then the app details.
                result.success(startFirstAvailable(Arrays.asList(
                        new Intent(LIVE_UPDATES_SETTINGS_ACTION).putExtra(Settings.EXTRA_APP_PACKAGE, appContext.getPackageName()),
                        notifier.settingsIntent(null),
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", notifier.context.getPackageName(), null)))));
                break;
            case "cancel": {
                String cancelGroup = (String) call.argument("group");
                String cancelKey = (String) call.argument("key");
                // Group and key must both be non-empty. Otherwise nothing is cancelled, but the
                // call still succeeds with null.
                if (cancelGroup != null && !cancelGroup.isEmpty() && cancelKey != null && !cancelKey.isEmpty()) {
                    String tag = "".concat(cancelGroup);
                    // The entries map, the pending updates and the system notification are all
                    // addressed by the same pair: the tag built from the group and the id derived
                    // from the key.
                    int id = NotificationIds.forKey(cancelKey);
                    PostedEntry entry = (PostedEntry) NotificationPoster.entries.get(new ValuePair(tag, id));
                    // Solo se cancela si la entrada no tiene una accion en curso
                    if ((entry != null ? entry.pendingAction : null) == null) {
                        NotificationPoster.entries.remove(new ValuePair(tag, id));
                        notifier.manager.cancel(tag, id);
                        // pendingUpdates is guarded by its own monitor, so every change to it in
                        // this class takes that lock.
                        synchronized (NotificationPoster.pendingUpdates) {
                            NotificationPoster.pendingUpdates.remove(new ValuePair(tag, id));
                        }
                        // The group summary is refreshed from the count left in the group after
                        // this removal.
                        notifier.refreshGroupSummary(notifier.remainingInGroup(id, tag), tag);
                    }
                }
                result.success(null);
                break;
            }
            case "cancelGroup": {
                String carpeta = (String) call.argument("group");
                // An empty or missing group does nothing, and the reply is null.
                if (carpeta != null && !carpeta.isEmpty()) {
                    String tag = "".concat(carpeta);
                    // Cancels every active system notification that carries this tag, whatever its
                    // id.
                    for (StatusBarNotification notification : notifier.manager.getActiveNotifications()) {
                        if (Objects.equals(notification.getTag(), tag)) {
                            notifier.manager.cancel(tag, notification.getId());
                        }
                    }
                    // Entries are removed through the iterator, which avoids
                    // ConcurrentModificationException while walking the key set.
                    Iterator entryKeys = NotificationPoster.entries.keySet().iterator();
                    while (entryKeys.hasNext()) {
                        ValuePair entryKey = (ValuePair) entryKeys.next();
                        if (Objects.equals(entryKey.first, tag)) {
                            entryKeys.remove();
                        }
                    }
                    // Id 0 under the tag is cancelled separately, along with the group's stored
                    // state.
                    notifier.manager.cancel(tag, 0);
                    NotificationPoster.groupStates.remove(tag);
                    synchronized (NotificationPoster.pendingUpdates) {
                        Iterator pendingKeys = NotificationPoster.pendingUpdates.keySet().iterator();
                        while (pendingKeys.hasNext()) {
                            ValuePair pendingKey = (ValuePair) pendingKeys.next();
                            if (Objects.equals(pendingKey.first, tag)) {
                                pendingKeys.remove();
                            }
                        }
                    }
                }
                result.success(null);
                break;
            }
            case "cancelAll": {
                for (StatusBarNotification notification : notifier.manager.getActiveNotifications()) {
                    String tag = notification.getTag();
                    // Notifications with a null tag are skipped. Only tags with this prefix are
                    // cancelled, while all three in-memory maps are cleared completely.
                    if (tag != null && tag.startsWith("")) {
                        notifier.manager.cancel(notification.getTag(), notification.getId());
                    }
                }
                NotificationPoster.groupStates.clear();
                NotificationPoster.entries.clear();
                synchronized (NotificationPoster.pendingUpdates) {
                    NotificationPoster.pendingUpdates.clear();
                }
                result.success(null);
                break;
            }
            case "hubKeepAlive": {
                // Arrancar o parar el servicio puede fallar; se traga la excepcion, se avisa y
                // el servicio queda marcado como parado.
                Context ctx = appContext;
                // A missing enabled argument counts as true; only an explicit false asks for a
                // stop.
                boolean pedido = !Boolean.FALSE.equals(call.argument("enabled"));
                // The static running flag skips the start or stop when the service is already in
                // the requested state.
                if (pedido != HubKeepAliveService.running) {
                    try {
                        if (pedido) ctx.startForegroundService(new Intent(ctx, HubKeepAliveService.class));
                        else ctx.stopService(new Intent(ctx, HubKeepAliveService.class));
                        HubKeepAliveService.running = pedido;
                    } catch (Exception e) {
                        Log.w("", "hub keep-alive service " + (pedido ? "start" : "stop") + " refused", e);
                        HubKeepAliveService.running = false;
                    }
                }
                result.success(null);
                break;
            }
            case "actionResult": {
                String resultGroup = (String) call.argument("group");
                String resultKey = (String) call.argument("key");
                // A missing group or key skips handleAction, and a missing result is reported to
                // it as failed. The reply is null either way.
                if (resultGroup != null && resultKey != null) {
                    String actionOutcome = (String) call.argument("result");
                    notifier.handleAction(resultGroup, resultKey,
                            actionOutcome != null ? actionOutcome : "failed");
                }
                result.success(null);
                break;
            }
            case "show": {
                String group = (String) call.argument("group");
                String key = (String) call.argument("key");
                String route = (String) call.argument("route");
                String conversationId = (String) call.argument("conversationId");
                String sessionId = (String) call.argument("sessionId");
                // The sessionId falls back to conversationId. For example, group "g", key "k", no
                // sessionId and conversationId "c" gives sessionId "c", so the target check passes
                // whatever the route is.
                if (sessionId == null) sessionId = conversationId;
                boolean hasNotificationTarget = (sessionId != null && !sessionId.isEmpty())
                        || ("".equals(route) && conversationId != null && !conversationId.isEmpty());
                // Any missing piece returns an error and posts nothing.
                if (group == null || group.isEmpty() || key == null || key.isEmpty()
                        || !hasNotificationTarget) {
                    result.error("", "group, key and target sessionId or conversationId are required", null);
                    break;
                }
                boolean attention = Boolean.TRUE.equals(call.argument("attention"));
                // Only null is replaced by the defaults here. An empty title or text passed by
                // Dart is kept as it is.
                String title = orDefault((String) call.argument("title"), "");
                String text = orDefault((String) call.argument("text"), "");
                String publicText = (String) call.argument("publicText");
                // Only a missing publicText falls back to the resource string. An empty one is
                // kept.
                if (publicText == null) {
                    publicText = ResourceStrings.get(appContext, R.string.notification_public_text_default);
                }
                // The current wall-clock time in milliseconds is passed as the post time.
                notifier.post(new NotificationPayload(
                        group,
                        key,
                        attention,
                        title,
                        text,
                        publicText,
                        sessionId == null ? "" : sessionId,
                        orDefault((String) call.argument("host"), ""),
                        orDefault((String) call.argument("kind"), ""),
                        (String) call.argument("eventId"),
                        Boolean.TRUE.equals(call.argument("canApprove")),
                        (String) call.argument("fullText"),
                        (String) call.argument("channelId"),
                        route,
                        conversationId,
                        (String) call.argument("topicId")
                ), System.currentTimeMillis());
                result.success(null);
                break;
            }
            case "live": {
                // Live Updates: fija o actualiza el estado mostrado y guarda el ajuste on/off.
                boolean encendido = !Boolean.FALSE.equals(call.argument("enabled"));
                // A null, empty or "none" packId clears the source tag further down.
                String fuente = (String) call.argument("packId");
                Map savamap = (Map) call.argument("activity");
                LiveActivity pinned = null;
                if (savamap != null) {
                    Object kindValue = savamap.get("kind");
                    ActivityKind kind = null;
                    // The kind is found by comparing each constant's getValue with the raw map
                    // entry. An unknown or missing kind leaves pinned null.
                    for (ActivityKind candidate : ActivityKind.values()) {
                        if (Objects.equals(candidate.getValue(), kindValue)) {
                            kind = candidate;
                            break;
                        }
                    }
                    // A PHONE kind, or a title that is blank or not a string, also leaves pinned
                    // null, and storing null clears any pinned status.
                    if (kind != null && kind != ActivityKind.PHONE) {
                        Object title = savamap.get("title");
                        if (title instanceof String && !LineSplitter.isBlank((String) title)) {
                            // Each text field is capped to its own length: title 80, text and
                            // publicText 160, chip 12, packId 64, mood 32.
                            String shortTitle = LineSplitter.truncate(80, (String) title);
                            String text = MapValueLookup.lookupFormatted(160, "text", savamap);
                            String chip = MapValueLookup.lookupFormatted(12, "chip", savamap);
                            String publicText = MapValueLookup.lookupFormatted(160, "publicText", savamap);
                            Object since = savamap.get("sinceMs");
                            // sinceMs stays null unless the value is a positive number, so 0 or a
                            // negative value means no start time.
                            Long sinceMs = null;
                            if (since instanceof Number) {
                                long sinceValue = ((Number) since).longValue();
                                if (sinceValue > 0L) sinceMs = sinceValue;
                            }
                            String packId = MapValueLookup.lookupFormatted(64, "packId", savamap);
                            String mood = MapValueLookup.lookupFormatted(32, "mood", savamap);
                            pinned = new LiveActivity(
                                    kind,
                                    shortTitle,
                                    text == null ? "" : text,
                                    chip,
                                    publicText != null ? publicText : LineSplitter.truncate(80, (String) title),
                                    sinceMs,
                                    packId != null && !packId.equals("none") ? packId : null,
                                    mood != null ? mood : "idle",
                                    MapValueLookup.lookupFormatted(200, "sessionId", savamap),
                                    MapValueLookup.lookupFormatted(400, "host", savamap),
                                    MapValueLookup.lookupFormatted(200, "eventId", savamap),
                                    null,
                                    // 2048: el ultimo parametro toma su valor por defecto
                                    2048
                            );
                        }
                    }
                }
                Context applicationContext = appContext.getApplicationContext();
                // All static fields of the notifier are set before the refresh is scheduled.
                NotificationStatusNotifier.appContext = applicationContext;
                // Persiste el ajuste on/off.
                SharedPreferences prefs = applicationContext.getSharedPreferences("", Context.MODE_PRIVATE);
                // Writes only when the stored value differs. The default of true matches the
                // default for a missing argument.
                if (prefs.getBoolean("enabled", true) != encendido) {
                    prefs.edit().putBoolean("enabled", encendido).apply();
                }
                NotificationStatusNotifier.sourceTag = (fuente == null || fuente.isEmpty()
                        || fuente.equals("none")) ? null : fuente;
                NotificationStatusNotifier.pinnedStatus = pinned;
                NotificationStatusNotifier.scheduleRefresh(applicationContext);
                result.success(null);
                break;
            }
            case "isBatteryExempt":
                // The answer is read synchronously from PowerManager for this package.
                result.success(((PowerManager) appContext.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(appContext.getPackageName()));
                break;
            case "requestBatteryExemption":  // prompt del sistema (REQUEST_IGNORE_BATTERY_OPTIMIZATIONS); cada ruta tiene fallback y nunca tumba
                result.success(startFirstAvailable(Arrays.asList(
                        new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + appContext.getPackageName())),
                        new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + appContext.getPackageName())))));
                break;
            case "liveStatus": {
                // La consulta corre en otro hilo; se le entrega un Handler del hilo principal para responder.
                final Handler hilo = new Handler(Looper.getMainLooper());
                // The task receives the plugin, the main-thread handler and the result, and it
                // answers through the handler.
                new Thread(new LiveStatusTask(this, hilo, (ChannelResult) result, 18)).start();
                break;
            }
            default:
                // Any method name not listed above gets notImplemented.
                result.notImplemented();
        }
    }

    /**
     * Walks the intents in order and returns true for the first one that starts without throwing.
     * With no activity attached, it launches from the application context and adds
     * FLAG_ACTIVITY_NEW_TASK to that intent. Every failure is swallowed, and false means none of
     * the intents started.
     */
    public boolean startFirstAvailable(List<Intent> routes) {
        Activity activity = activityBinding != null ? activityBinding.activity : null;
        for (Intent intent : routes) {
            try {
                if (activity != null) activity.startActivity(intent);
                else appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (Throwable e) {
                // se prueba la siguiente ruta
            }
        }
        return false;
    }

    /**
     * Replaces only null, so an empty string is returned unchanged.
     */
    private static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }

    /**
     * A device without this settings screen makes startActivity throw, and startFirstAvailable
     * then moves to the next intent.
     */
    private static final String LIVE_UPDATES_SETTINGS_ACTION =
            "android.settings.APP_NOTIFICATION_PROMOTION_SETTINGS";

}
