/*
 * Turns launcher shortcut intents into event maps for Dart and takes lists of recent sessions from
 * Dart. Engine attach opens the channel, and activity attach registers for new intents and checks
 * the launch intent. handleIntent builds an event only when the intent's token extra matches token
 * and the target is known, then either sends the event or queues it in pendingEntries until ready.
 * setRecent filters its items into ChatEntry objects and hands them, along with the reply, to the
 * shared executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The launcher-shortcut plugin on the channel "dsh/shortcuts":
//   - Dart -> host: setRecent(items) hands over the recent sessions, one
//     ShortcutEntry per valid item.
//   - host -> Dart: entry(map) reports a tapped shortcut. Entries that arrive
//     before Dart signalled ready are buffered and replayed on ready.
public final class ShortcutPlugin implements EngineAttachable, ActivityAware,
    MethodCallHandler, NewIntentListener {
    /**
     * Lazily computed token; an intent's token extra must equal it before any event is built.
     */
    public static final LazyValue token;
    /**
     * Shared by all plugin instances and backed by one thread, so setRecent jobs run one at a time
     * in submission order.
     */
    public static final ExecutorService executor;
    public Context context;
    public MethodChannel methods;
    public ActivityPluginBinding activityBinding;
    /**
     * Set only by the ready call and never cleared in this class, so events are queued only before
     * the first ready.
     */
    public boolean ready;
    public final ArrayList<Map<String, Object>> pendingEntries = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        token = new LazyValue(new ValueInitializer(28));
        executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(7));
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        // The application context is kept for the screenshot cache directory that handleIntent
        // reads.
        context = binding.applicationContext;

        methods = new MethodChannel(binding.binaryMessenger, "dsh/shortcuts");
        methods.setMethodCallHandler(this);
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        ActivityPluginBinding host = binding;
        // The listener is added to the binding's list directly; onDetachedFromActivity removes it
        // again.
        host.newIntentListeners.add(this);
        // The launch intent is read here as well and marked as handled, so a
        // later configuration change cannot replay the same shortcut.
        Intent current = host.activity.getIntent();
        // A null launch intent, or one that already carries the marker extra, is not inspected
        // further.
        if (current != null && !current.getBooleanExtra("", false)) {
            if ((current.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                // A relaunch from the recents task replays the original
                // extras; such an intent is left alone.
                return;
            }
            // Only an intent that handleIntent accepts gets the marker; an intent with another
            // action is left unmarked.
            if (handleIntent(current)) current.putExtra("", true);
        }
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // A detach for a configuration change does the same cleanup, and
        // onReattachedToActivityForConfigChanges then reruns the full attach.
        onDetachedFromActivity();
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public final void onDetachedFromActivity() {
        // The null check allows a detach without a prior attach, or two detaches in a row.
        if (activityBinding != null) {
            activityBinding.removeOnNewIntentListener(this);
        }
        activityBinding = null;
    }

    @Override
    public final boolean onNewIntent(Intent intent) {
        return handleIntent(intent);
    }

    // Reports a shortcut invocation. Only intents carrying our own action
    // count; any other intent passes through untouched.
    public final boolean handleIntent(Intent intent) {
        // Returning false lets other listeners take the intent; every later exit returns true, so
        // an intent with this action counts as handled even when no event comes of it.
        if (!Checks.areEqual(intent.getAction(), "")) return false;

        String target = intent.getStringExtra("");
        // An intent without a target is consumed and produces no event.
        if (target == null) return true;

        Map<String, Object> event = null;
        if (target.equals("screenshot")) {
            File cacheDir = context.getCacheDir();
            String expected = (String) token.getValue();
            // Another app may send this; only our own token reaches Dart.
            String reported = intent.getStringExtra("");
            String name = intent.getStringExtra("");
            File file = Checks.areEqual(reported, expected)
                ? ScreenshotCache.resolveScreenshot(cacheDir, name)
                : null;
            // A null file, whether from a token mismatch or from a failed cache lookup, drops the
            // event.
            if (file != null) {
                event = MapUtil.mapOf(new KeyValuePair[]{
                    new KeyValuePair("kind", "screenshot"),
                    new KeyValuePair("path", file.getPath())
                });
            }
        } else {
            String reported = intent.getStringExtra("");
            if (Checks.areEqual(reported, (String) token.getValue())
                    && (target.equals("new") || target.equals("voice") || target.equals("chat"))) {
                // The new and voice targets pass whatever session id is present, possibly null;
                // only chat is held back without a non-empty one.
                String sessionId = intent.getStringExtra("");
                // A chat entry needs the session it opens.
                if (!target.equals("chat") || sessionId != null && sessionId.length() != 0) {
                    // Host and text go in exactly as read, so absent extras give null values in
                    // the map.
                    event = MapUtil.mapOf(new KeyValuePair[]{
                        new KeyValuePair("kind", target),
                        new KeyValuePair("sessionId", sessionId),
                        new KeyValuePair("host", intent.getStringExtra("")),
                        new KeyValuePair("text", intent.getStringExtra(""))
                    });
                }
            }
        }

        if (event == null) return true;

        // Before ready, events queue in arrival order and are later replayed in that same order.
        if (ready) methods.invokeMethod("entry", event, null);
        else pendingEntries.add(event);
        return true;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "ready": {
                ready = true;
                // The ready flag is set first, so later events go out directly; the queue is
                // copied and cleared before replay, and the reply is sent before any entry.
                ArrayList<Map<String, Object>> buffered = new ArrayList<>(pendingEntries);
                pendingEntries.clear();
                ((ChannelReply) result).success(Boolean.TRUE);
                for (Map<String, Object> entry : buffered) {
                    methods.invokeMethod("entry", entry, null);
                }
                return;
            }

            case "setRecent": {
                // A missing items argument becomes an empty iterable, so an empty list is still
                // dispatched; an argument that is not a list fails the cast.
                Iterable items = (List) call.argument("items");
                if (items == null) items = EmptyItems.INSTANCE;

                ArrayList<ChatEntry> entries = new ArrayList<>();
                for (Object item : items) {
                    // Items that are not maps are skipped without error.
                    if (!(item instanceof Map)) continue;
                    Map<?, ?> entry = (Map<?, ?>) item;
                    Object id = entry.get("");
                    Object title = entry.get("title");
                    String label = title instanceof String
                        ? StringTrim.trim((String) title).toString() : null;
                    // The id and the trimmed title must both be non-empty strings, so a title that
                    // trims to nothing drops the item.
                    if (
                        id instanceof String && label != null && !((String) id).isEmpty()
                        && !label.isEmpty()
                    ) {
                        // A host that is not a string is stored as null rather than rejecting the
                        // item.
                        Object host = entry.get("host");
                        entries.add(new ChatEntry(
                            (String) id, label, host instanceof String ? (String) host : null
                        ));
                    }
                }

                // The entries are applied on the single background executor.
                executor.execute(new DispatchRunnable4(this, entries, (ChannelReply) result, 2));
                // The reply is left to the runnable; this method does not answer the call itself.
                return;
            }

            // Any other method name gets notImplemented.
            default:
                ((ChannelReply) result).notImplemented();
        }
    }
}
