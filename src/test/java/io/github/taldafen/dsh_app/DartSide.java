package io.github.taldafen.dsh_app;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTextToSpeech;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import unnamed.BinaryMessenger;
import unnamed.BridgeEndpoint;
import unnamed.MethodCall;
import unnamed.PhoneBridgeHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Dart side and the system for the program started under Robolectric: it launches
 * MainActivity, sends method calls on the engine's channels and prints what comes back, and
 * delivers intents. Each command is one line; its reply is one printed line, followed by what reached
 * the Dart side meanwhile (events, calls the platform made) and what the app started on its own.
 */
public final class DartSide {
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public BinaryMessenger dart;

    public DartSide() {
        // A device has shared storage; Robolectric's has none until a folder is added.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // The device's native library directory holds the launcher stand-ins (src/test/host), as the
        // installed app's holds the bundled launcher binaries.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                new java.io.File("src/test/host").getAbsolutePath();
        // app_process runs on this run's class path, kept beside the APK (src/test/host/app_process);
        // the device starts unrooted, wireless debugging off.
        try {
            Files.writeString(new File(RuntimeEnvironment.getApplication().getPackageCodePath()).toPath()
                    .resolveSibling("bootclasspath"), System.getProperty("java.class.path"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        new File("target/rooted").delete();
        new File("target/grants").delete(); // and without the grants pm made
        io.github.muntashirakon.adb.AdbDaemon.on(null);
        // A new process: phone control and its accessibility service of an earlier run are gone.
        unnamed.PhoneController.instance = null;
        PhoneA11yService.instance = null;
        // Other apps' documents (a picker's or a share's content:// URIs): this machine's files.
        Robolectric.setupContentProvider(HostDocuments.class, "host.documents");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor().peer;
    }

    /** Sends a method call as Dart would and returns the raw envelope: [value], [code, message, details] or null. */
    public Object[] call(String channel, String method, Object arguments) {
        Object reply = exchange(channel, new MethodCall(method, arguments), method);
        return reply == NO_REPLY ? new Object[]{"no_reply", "no reply in time", null} : (Object[]) reply;
    }

    private static final Object NO_REPLY = new Object();

    /** Sends a message on a channel as Dart would and waits for the reply (kept under its name, see keep). */
    public Object exchange(String channel, Object message, String name) {
        Object[] reply = new Object[1];
        boolean[] state = new boolean[2]; // answered, given up
        dart.send(channel, message, r -> {
            keep(name, r);
            synchronized (state) {
                reply[0] = r;
                state[0] = true;
                if (state[1]) {
                    // the call was given up on; its reply still reaches the Dart side
                    print("late reply " + channel + " " + name + ": " + show(r));
                }
            }
        });
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            synchronized (state) {
                if (state[0]) {
                    return reply[0];
                }
            }
            sleep(10);
        }
        synchronized (state) {
            state[1] = !state[0];
            return state[0] ? reply[0] : NO_REPLY;
        }
    }

    /** The latest value each name's reply gave (a method's result, a message's reply list, an mcp reply). */
    public final Map<String, Object> kept = new java.util.concurrent.ConcurrentHashMap<>();

    private void keep(String name, Object reply) {
        if (!(reply instanceof Object[])) {
            kept.put(name, reply == null ? JSONObject.NULL : reply);
        } else if (((Object[]) reply).length == 1) {
            kept.put(name, ((Object[]) reply)[0] == null ? JSONObject.NULL : ((Object[]) reply)[0]);
        }
    }

    /** Writes each $name.key.index... (outside quotes) as the JSON of that part of name's latest reply. */
    private String recall(String line) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<!\\w)\\$([\\w/-]+)((?:\\.[\\w-]+)*)").matcher(line);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            if (line.substring(0, m.start()).replaceAll("\\\\.", "").chars().filter(c -> c == '"').count() % 2 == 1) {
                continue; // inside a quoted string
            }
            Object value = kept.containsKey(m.group(1)) ? JSONObject.wrap(kept.get(m.group(1))) : null;
            for (String key : m.group(2).substring(Math.min(1, m.group(2).length())).split("\\.")) {
                if (!key.isEmpty()) {
                    value = value instanceof JSONArray ? ((JSONArray) value).opt(Integer.parseInt(key))
                            : value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
                }
            }
            if (value == null) {
                throw new IllegalArgumentException("no value " + m.group() + " in the replies so far");
            }
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(
                    value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value)));
        }
        return m.appendTail(out).toString();
    }

    private static String show(Object reply) {
        return reply instanceof Object[] || reply == null ? describe((Object[]) reply) : String.valueOf(JSONObject.wrap(reply));
    }

    /** Runs one command line and returns what it printed (its reply, then what reached the Dart side). */
    public String run(String line) throws Exception {
        try {
            line = recall(line);
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
        String[] parts = line.trim().split("\\s+", 4);
        String out;
        switch (parts[0]) {
            case "call": {
                Object args = parts.length > 3 ? json(parts[3]) : null;
                out = "reply " + parts[1] + " " + parts[2] + ": " + describe(call(parts[1], parts[2], args));
                break;
            }
            case "send": {
                // like call, but the reply is printed whenever it comes
                Object args = parts.length > 3 ? json(parts[3]) : null;
                dart.send(parts[1], new MethodCall(parts[2], args), r -> {
                    keep(parts[2], r);
                    print("reply " + parts[1] + " " + parts[2] + ": " + describe((Object[]) r));
                });
                out = "sent " + parts[1] + " " + parts[2];
                break;
            }
            case "message": {
                // message <channel> <JSON>: a plain message (a pigeon API's argument list); its reply is kept
                // under the channel's last dotted part
                String[] p = line.trim().split("\\s+", 3);
                String name = p[1].substring(p[1].lastIndexOf('.') + 1);
                Object reply = exchange(p[1], p.length > 2 ? json(p[2]) : null, name);
                out = "reply " + p[1] + ": " + (reply == NO_REPLY ? "no reply in time" : reply == null ? "null" : show(reply));
                break;
            }
            case "relaunch":
                // the user opens the app again after its process ended: MainActivity and the process's start work
                // run anew (handlers Dart set are gone); files, preferences and the runtime's controller stay
                controller.pause().stop().destroy();
                unnamed.FlagHolder.initialized = false;
                controller = Robolectric.buildActivity(MainActivity.class).setup();
                activity = controller.get();
                dart = activity.getFlutterEngine().getDartExecutor().peer;
                out = "relaunched";
                break;
            case "tts-init": {
                // the text-to-speech engine finishes binding (Robolectric's TextToSpeech never does)
                TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
                if (tts == null) {
                    out = "no text-to-speech";
                    break;
                }
                shadowOf(tts).getOnInitListener().onInit(Integer.parseInt(parts[1]));
                out = "tts initialised " + parts[1];
                break;
            }
            case "listen": {
                String[] p = line.trim().split("\\s+", 3);
                out = "listen " + p[1] + ": " + describe(listen(p[1], p.length > 2 ? json(p[2]) : null));
                break;
            }
            case "cancel":
                out = "cancel " + parts[1] + ": " + describe(call(parts[1], "cancel", null));
                break;
            case "handle": {
                String[] p = line.trim().split("\\s+", 3);
                handle(p[1], p.length > 2 ? json(p[2]) : null);
                out = "handling " + p[1];
                break;
            }
            case "intent": {
                // intent <component class> <action|-|"quoted action"> [<data uri>] [<JSON extras>]; a running MainActivity gets it as a new intent
                String[] p = line.trim().split("\\s+", 3);
                String rest = p.length > 2 ? p[2] : "";
                String action;
                if (rest.startsWith("\"")) {
                    // a quoted action may hold spaces; "" is the empty action
                    action = rest.substring(1, rest.indexOf('"', 1));
                    rest = rest.substring(action.length() + 2).trim();
                } else {
                    String[] r = rest.split("\\s+", 2);
                    action = r[0].isEmpty() || r[0].equals("-") ? null : r[0]; // "-" stands for none
                    rest = r.length > 1 ? r[1] : "";
                }
                Intent intent = new Intent(action);
                intent.setClassName(RuntimeEnvironment.getApplication(), p[1]);
                if (!rest.isEmpty() && !rest.startsWith("{")) {
                    String[] r = rest.split("\\s+", 2);
                    intent.setData(Uri.parse(r[0]));
                    rest = r.length > 1 ? r[1] : "";
                }
                if (!rest.isEmpty()) {
                    intent.putExtras(bundle((Map) json(rest)));
                }
                deliver(Class.forName(p[1]), intent);
                out = "delivered " + p[1] + " " + intent.getAction();
                break;
            }
            case "permission": {
                // permission grant|deny: answers the activity's last permission request
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request == null) {
                    out = "no permission request";
                    break;
                }
                boolean grant = parts[1].equals("grant");
                if (grant) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                } else {
                    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
                }
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // the system's permission screen answers for a result, which also ends the activity's open request
                shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                        new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                out = "permission " + parts[1] + " " + Arrays.toString(request.requestedPermissions);
                break;
            }
            case "result": {
                // result ok|cancel [<data uri>...] [<JSON extras>]: answers the activity's last start for a result
                ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                if (request == null) {
                    out = "no activity started for a result";
                    break;
                }
                Intent data = new Intent();
                String rest = line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "";
                int brace = rest.indexOf('{');
                String uris = brace < 0 ? rest : rest.substring(0, brace);
                List<Uri> list = new ArrayList<>();
                for (String u : uris.trim().split("\\s+")) {
                    if (!u.isEmpty()) {
                        list.add(Uri.parse(u));
                    }
                }
                if (list.size() == 1) {
                    data.setData(list.get(0));
                } else if (list.size() > 1) {
                    ClipData clip = ClipData.newRawUri(null, list.get(0));
                    for (Uri u : list.subList(1, list.size())) {
                        clip.addItem(new ClipData.Item(u));
                    }
                    data.setClipData(clip);
                }
                if (brace >= 0) {
                    data.putExtras(bundle((Map) json(rest.substring(brace))));
                }
                shadowOf(activity).callOnActivityResult(request.requestCode,
                        parts[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                out = "result " + parts[1] + " for " + request.intent.getAction();
                break;
            }
            case "a11y": {
                // a11y [JSON node tree]: connects the accessibility service as Android does once the user
                // turns it on; the tree, if given, becomes the active window's content
                String[] p = line.trim().split("\\s+", 2);
                PhoneA11yService service = a11y(p.length > 1 ? (Map) json(p[1]) : null);
                out = "a11y connected " + (service.getRootInActiveWindow() != null ? "with a window" : "without a window");
                break;
            }
            case "mcp":
            case "mcp-send": {
                // mcp <JSON-RPC line>: the engine's MCP client (its relay runs under the app's uid) sends
                // the line to the phone bridge the engine's launch started; the bridge's reply is printed
                // (mcp-send: whenever it comes, so the user can answer what the tool asks meanwhile)
                String request = line.trim().split("\\s+", 2)[1];
                boolean later = parts[0].equals("mcp-send");
                if (PhoneBridgeHost.bridge == null) {
                    out = "no phone bridge runs: the engine's launch starts it";
                    break;
                }
                BridgeEndpoint endpoint = PhoneBridgeHost.bridge.endpoint;
                ShadowProcess.setUid((Integer) Files.getAttribute(new File("/proc/self").toPath(), "unix:uid"));
                FutureTask<String> reply = new FutureTask<>(() -> {
                    String answer;
                    try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), endpoint.port)) {
                        socket.getOutputStream().write(("{\"dshPhone\":1,\"token\":\"" + endpoint.token + "\"}\n"
                                + request + "\n").getBytes(StandardCharsets.UTF_8));
                        answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    } catch (java.io.IOException e) {
                        answer = e.toString();
                    }
                    try {
                        keep(new JSONObject(request).optString("method"), answer != null && answer.startsWith("{") ? json(answer) : null);
                    } catch (org.json.JSONException e) {
                        // a line that is not JSON (the bridge's parse error) names no method
                    }
                    if (later) {
                        print("mcp " + answer);
                    }
                    return answer;
                });
                new Thread(reply).start();
                while (!later && !reply.isDone()) {
                    ShadowLooper.idleMainLooper();
                    sleep(10);
                }
                out = later ? "mcp sent" : "mcp " + reply.get();
                break;
            }
            case "speech":
                out = speech(line.trim().split("\\s+", 3));
                break;
            case "tts-language":
                // the text-to-speech engine has the voices of these languages installed
                for (String tag : Arrays.copyOfRange(parts, 1, parts.length)) {
                    ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.forLanguageTag(tag));
                }
                out = "tts languages " + Arrays.toString(Arrays.copyOfRange(parts, 1, parts.length));
                break;
            case "media":
                out = MediaHost.media(parts);
                break;
            case "shizuku":
                out = shizuku(parts[1].equals("start"));
                break;
            case "installer": {
                // installer <status> [message]: Android's package installer answers the last session an app
                // committed (PackageInstaller.STATUS_*; -1, pending user action, hands over its confirmation)
                String[] p = line.trim().split("\\s+", 3);
                android.content.pm.PackageInstaller installer = RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller();
                List<android.content.pm.PackageInstaller.SessionInfo> sessions = installer.getAllSessions();
                int id = sessions.get(sessions.size() - 1).getSessionId();
                int status = Integer.parseInt(p[1]);
                Intent answer = new Intent().putExtra(android.content.pm.PackageInstaller.EXTRA_SESSION_ID, id)
                        .putExtra(android.content.pm.PackageInstaller.EXTRA_STATUS, status)
                        .putExtra(android.content.pm.PackageInstaller.EXTRA_STATUS_MESSAGE, p.length > 2 ? p[2] : null);
                if (status == android.content.pm.PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    answer.putExtra(Intent.EXTRA_INTENT, new Intent("android.content.pm.action.CONFIRM_INSTALL")
                            .putExtra(android.content.pm.PackageInstaller.EXTRA_SESSION_ID, id));
                }
                ((DeviceRunner.Session) org.robolectric.shadow.api.Shadow.extract(installer.openSession(id))).statusReceiver
                        .sendIntent(RuntimeEnvironment.getApplication(), 0, answer, null, null);
                out = "installer answered session " + id + " with status " + status;
                break;
            }
            case "su": // su on|off: the device is rooted (has su) or not
                if (parts[1].equals("on")) {
                    new File("target/rooted").createNewFile();
                } else {
                    new File("target/rooted").delete();
                }
                out = "su " + parts[1];
                break;
            case "adbd": // adbd <code>: wireless debugging on, its pairing dialog showing the code
                io.github.muntashirakon.adb.AdbDaemon.on(parts[1]);
                out = "wireless debugging on: pairing code " + parts[1] + " on port " + io.github.muntashirakon.adb.AdbDaemon.pairingPort
                        + ", connect port " + io.github.muntashirakon.adb.AdbDaemon.connectPort;
                break;
            case "wait": {
                // real time passes, and Android's clock with it, so what the app posted with a delay runs
                long ms = Long.parseLong(parts[1]);
                long start = System.currentTimeMillis();
                for (long moved = 0; moved < ms; sleep(Math.min(10, ms - moved))) {
                    long step = Math.min(ms, System.currentTimeMillis() - start) - moved;
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
                    moved += step;
                }
                out = "waited " + parts[1];
                break;
            }
            case "tap":
            case "long":
            case "drag": {
                // tap <target>, long <target>, drag <target> <dx> <dy>: the user's finger on the app's own windows
                // (its overlays, dialogs and activities), the newest window first; long holds it past the long-press timeout
                String target = line.trim().split("\\s+", 2)[1];
                int[] by = new int[2];
                if (parts[0].equals("drag")) {
                    String[] t = target.split("\\s+");
                    by[0] = Integer.parseInt(t[t.length - 2]);
                    by[1] = Integer.parseInt(t[t.length - 1]);
                    target = target.replaceFirst("\\s+\\S+\\s+\\S+$", "");
                }
                Object[] hit = null;
                List<String> seen = new ArrayList<>();
                List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
                for (int i = windows.size() - 1; i >= 0 && hit == null; i--) {
                    View window = windows.get(i);
                    Object[] found = find(window, target, seen);
                    // a window without text is found by its title
                    CharSequence title = title(window);
                    if (title != null && title.length() > 0) {
                        seen.add("window " + title);
                    }
                    if (found == null && window.isShown() && title != null && target.equalsIgnoreCase(title.toString())) {
                        found = new Object[]{window, null};
                    }
                    // a finger goes through a window that takes no touches
                    hit = touchable(window) ? found : null;
                }
                if (hit == null) {
                    out = "no view a finger can reach shows " + target + "; the windows show " + seen;
                    break;
                }
                View view = (View) hit[0];
                float[] at = hit[1] != null ? (float[]) hit[1] : new float[]{view.getWidth() / 2f, view.getHeight() / 2f};
                int[] place = new int[2];
                view.getLocationInWindow(place);
                android.graphics.Rect frame = frame(view.getRootView());
                float x = frame.left + place[0] + at[0];
                float y = frame.top + place[1] + at[1];
                android.util.DisplayMetrics display = view.getResources().getDisplayMetrics();
                // a view partly off the screen is pressed on the part that shows
                android.graphics.Rect shown = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
                shown.offset(frame.left + place[0], frame.top + place[1]);
                if (hit[1] == null && shown.intersect(0, 0, display.widthPixels, display.heightPixels)) {
                    x = shown.exactCenterX();
                    y = shown.exactCenterY();
                }
                if (x < 0 || y < 0 || x >= display.widthPixels || y >= display.heightPixels) {
                    out = target + " is off the screen, at " + x + ", " + y;
                    break;
                }
                // the finger lands on the newest window under it that takes touches
                View under = view.getRootView();
                for (int i = windows.size() - 1; i >= 0 && windows.get(i) != view.getRootView(); i--) {
                    if (windows.get(i).isShown() && touchable(windows.get(i)) && frame(windows.get(i)).contains((int) x, (int) y)) {
                        under = windows.get(i);
                        break;
                    }
                }
                finger(under, x, y, by[0], by[1], parts[0].equals("long") // a moment past the timeout
                        ? android.view.ViewConfiguration.getLongPressTimeout() + 500 : 0);
                out = parts[0] + " " + view.getClass().getSimpleName() + " " + target
                        + (under != view.getRootView() ? ": the window " + title(under) + " above it takes the touch" : "");
                break;
            }
            case "type": {
                // type <text>: the keyboard commits the text into the focused text field of the app's windows (else the
                // first one shown); a trailing \n presses the field's action key
                String text = line.trim().split("\\s+", 2)[1];
                boolean enter = text.endsWith("\\n");
                text = enter ? text.substring(0, text.length() - 2) : text;
                View field = null;
                List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
                for (int i = windows.size() - 1; i >= 0 && field == null; i--) {
                    View focused = windows.get(i).isShown() ? windows.get(i).findFocus() : null;
                    field = focused instanceof android.widget.EditText ? focused : null;
                }
                for (int i = windows.size() - 1; i >= 0 && field == null; i--) {
                    field = firstField(windows.get(i));
                }
                if (field == null) {
                    out = "no text field shown";
                    break;
                }
                android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
                android.view.inputmethod.InputConnection input = field.onCreateInputConnection(info);
                input.commitText(text, 1);
                int action = info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
                if (enter && action > android.view.inputmethod.EditorInfo.IME_ACTION_NONE) {
                    input.performEditorAction(action);
                } else if (enter) {
                    input.commitText("\n", 1);
                }
                out = "typed into " + field.getClass().getSimpleName() + (enter ? ", action " + action : "");
                break;
            }
            case "notification":
                // notification <title, text or action title>: the user taps the app's notification, or its action button
                out = notification(line.trim().split("\\s+", 2)[1]);
                break;
            case "overlay":
                // overlay grant|deny: the user turns drawing over other apps on or off in the system's settings
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(parts[1].equals("grant"));
                out = "overlay " + parts[1];
                break;
            case "network": {
                // network <transport>...|none: the default network becomes one with these transports (wifi, cellular,
                // ethernet, vpn...), or goes; the registered callbacks hear of it as Android tells them
                android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
                android.net.Network old = manager.getActiveNetwork();
                android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
                if (parts[1].equals("none")) {
                    shadowOf(manager).setActiveNetworkInfo(null);
                    shadowOf(manager).setNetworkCapabilities(old, manager.getNetworkCapabilities(old));
                } else {
                    String[] transports = line.trim().split("\\s+");
                    for (int i = 1; i < transports.length; i++) {
                        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.class.getField("TRANSPORT_" + transports[i].toUpperCase()).getInt(null));
                    }
                    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    int type = android.net.ConnectivityManager.class.getField("TYPE_" + (parts[1].equals("cellular") ? "MOBILE" : parts[1].toUpperCase())).getInt(null);
                    shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                            android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED));
                    shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
                }
                out = "network " + line.trim().split("\\s+", 2)[1];
                break;
            }
            case "thermal":
                // thermal <status>: the device's thermal status changes (PowerManager.THERMAL_STATUS_*); its listeners hear it
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.PowerManager.class)).setCurrentThermalStatus(Integer.parseInt(parts[1]));
                out = "thermal status " + parts[1];
                break;
            case "tile":
                // tile: the user opens quick settings and taps the app's tile; the system binds NewChatTileService
                out = tile();
                break;
            default:
                return "unknown command: " + line;
        }
        settle();
        return out + drain();
    }

    /** The system's notification shade: sends the content intent of the notification that shows the target, or the intent of its action of that title. */
    private String notification(String target) {
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        List<String> seen = new ArrayList<>();
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            android.app.Notification shown = posted.getNotification();
            for (android.app.Notification.Action action : shown.actions != null ? shown.actions : new android.app.Notification.Action[0]) {
                seen.add("[" + action.title + "]");
                if (target.equalsIgnoreCase(String.valueOf(action.title))) {
                    return send(action.actionIntent, "notification " + posted.getId() + " action " + action.title);
                }
            }
            for (String key : new String[]{android.app.Notification.EXTRA_TITLE, android.app.Notification.EXTRA_TEXT}) {
                CharSequence text = shown.extras.getCharSequence(key);
                if (text == null) {
                    continue;
                }
                seen.add(text.toString());
                if (text.toString().toLowerCase().contains(target.toLowerCase())) {
                    if ((shown.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                        manager.cancel(posted.getTag(), posted.getId());
                    }
                    return shown.contentIntent == null ? "notification " + posted.getId() + " has no content intent"
                            : send(shown.contentIntent, "notification " + posted.getId() + " " + text);
                }
            }
        }
        return "no notification shows " + target + "; the notifications show " + seen;
    }

    private static String send(android.app.PendingIntent intent, String tapped) {
        try {
            intent.send();
            return "tapped " + tapped;
        } catch (android.app.PendingIntent.CanceledException e) {
            return tapped + ": its intent was cancelled";
        }
    }

    /** The system's quick-settings service: binds the tile, starts its listening, clicks it and runs what it starts. */
    private String tile() {
        android.os.IBinder token = new android.os.Binder();
        android.service.quicksettings.IQSService.Stub system = new android.service.quicksettings.IQSService.Stub() {
            @Override public android.service.quicksettings.Tile getTile(android.os.IBinder t) { return new android.service.quicksettings.Tile(); }
            @Override public void updateQsTile(android.service.quicksettings.Tile tile, android.os.IBinder t) { }
            @Override public void updateStatusIcon(android.os.IBinder t, android.graphics.drawable.Icon icon, String description) { }
            @Override public void onShowDialog(android.os.IBinder t) { }
            @Override public void onStartActivity(android.os.IBinder t) { print("quick settings collapsed"); }
            @Override public void startActivity(android.os.IBinder t, android.app.PendingIntent intent) {
                print("quick settings collapsed");
                try {
                    intent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    print("tile's intent cancelled");
                }
            }
            @Override public boolean isLocked() { return false; }
            @Override public boolean isSecure() { return false; }
            @Override public void startUnlockAndRun(android.os.IBinder t) { }
            @Override public void onDialogHidden(android.os.IBinder t) { }
            @Override public void onStartSuccessful(android.os.IBinder t) { }
        };
        Intent bind = new Intent().setClassName(RuntimeEnvironment.getApplication(), "io.github.taldafen.dsh_app.tile.NewChatTileService")
                .putExtra(android.service.quicksettings.TileService.EXTRA_SERVICE, (android.os.IBinder) system)
                .putExtra(android.service.quicksettings.TileService.EXTRA_TOKEN, token);
        ServiceController<? extends Service> controller = Robolectric.buildService(io.github.taldafen.dsh_app.tile.NewChatTileService.class, bind).create();
        android.service.quicksettings.IQSTileService tile = android.service.quicksettings.IQSTileService.Stub.asInterface(controller.get().onBind(bind));
        try {
            tile.onStartListening();
            ShadowLooper.idleMainLooper();
            // (Robolectric keeps the tile the service updates)
            print("tile shown: state " + ((android.service.quicksettings.TileService) controller.get()).getQsTile().getState());
            tile.onClick(new android.os.Binder());
            ShadowLooper.idleMainLooper();
            tile.onStopListening();
        } catch (android.os.RemoteException e) {
            return "tile unreachable: " + e;
        }
        controller.unbind(); // the system keeps a tile service it unbound (Robolectric can't destroy one)
        return "tile clicked";
    }

    /**
     * The shown view whose text, content description, drawn text or class simple name is the target (letter case
     * aside), the last such in the tree, with the drawn text's centre on it (else null); seen gets what they show.
     */
    private static Object[] find(View view, String target, List<String> seen) {
        if (!view.isShown()) {
            return null;
        }
        Object[] found = null;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Object[] inner = find(((android.view.ViewGroup) view).getChildAt(i), target, seen);
                found = inner != null ? inner : found;
            }
        }
        for (CharSequence shown : new CharSequence[]{view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : null,
                view.getContentDescription()}) {
            if (shown != null && shown.length() > 0) {
                seen.add(shown.toString());
                found = found == null && target.equalsIgnoreCase(shown.toString()) ? new Object[]{view, null} : found;
            }
        }
        if (!(view instanceof android.widget.TextView)) {
            // what a view draws itself: the texts its onDraw draws, and where
            List<Object[]> texts = new ArrayList<>();
            android.graphics.Canvas recorder = new android.graphics.Canvas() {
                @Override
                public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                    texts.add(new Object[]{text, new float[]{x + paint.measureText(text) / 2, y + (paint.ascent() + paint.descent()) / 2}});
                }
            };
            try {
                java.lang.reflect.Method draw = View.class.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                draw.setAccessible(true);
                draw.invoke(view, recorder);
            } catch (ReflectiveOperationException e) {
                seen.add(view.getClass().getSimpleName() + " not drawn: " + e.getCause());
            }
            for (Object[] text : texts) {
                seen.add((String) text[0]);
                found = found == null && target.equalsIgnoreCase((String) text[0]) ? new Object[]{view, text[1]} : found;
            }
        }
        return found == null && target.equalsIgnoreCase(view.getClass().getSimpleName()) ? new Object[]{view, null} : found;
    }

    /** The first shown text field in the tree. */
    private static View firstField(View view) {
        if (!view.isShown() || view instanceof android.widget.EditText) {
            return view.isShown() ? view : null;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View field = firstField(((android.view.ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    private static CharSequence title(View window) {
        return window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                ? ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).getTitle() : null;
    }

    /** Where the window manager places a window on the screen: by its gravity, size and offset. */
    private static android.graphics.Rect frame(View window) {
        android.graphics.Rect frame = new android.graphics.Rect();
        android.util.DisplayMetrics display = window.getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams params = window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                ? (android.view.WindowManager.LayoutParams) window.getLayoutParams() : new android.view.WindowManager.LayoutParams();
        android.view.Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                new android.graphics.Rect(0, 0, display.widthPixels, display.heightPixels), params.x, params.y, frame);
        return frame;
    }

    private static boolean touchable(View window) {
        return !(window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)
                || (((android.view.WindowManager.LayoutParams) window.getLayoutParams()).flags
                & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    /** A finger down on a window at a screen point, held for hold ms, moved by (dx, dy) in steps of 10 ms, and lifted; Android's clock moves with it. */
    private static void finger(View window, float x, float y, int dx, int dy, long hold) {
        android.graphics.Rect frame = frame(window);
        // the app reads raw points against where its views say they are on the screen (Robolectric's window position)
        int[] onScreen = new int[2];
        window.getLocationOnScreen(onScreen);
        long down = android.os.SystemClock.uptimeMillis();
        // while a finger taps or moves, frames come as the clock moves, not all at once: a tap is no long press
        org.robolectric.shadows.ShadowChoreographer.setPaused(hold == 0);
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            float f = steps == 0 ? 1 : Math.min(i, steps) / (float) steps;
            MotionEvent event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
                    x + dx * f - frame.left + onScreen[0], y + dy * f - frame.top + onScreen[1], 0);
            // raw coordinates are the screen's; the window gets them in its own
            event.offsetLocation(-onScreen[0], -onScreen[1]);
            window.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(i == 0 && hold > 0 ? hold : 10));
        }
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // the next frame (60 Hz) after the finger lifts, then the rest at once, as before
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }

    /**
     * Connects the accessibility service (once; later calls replace the screen). The node tree is
     * {"class", "package", "id", "text", "desc", "hint", "bounds": [l, t, r, b], "clickable", "editable",
     * "password", "focused", "scrollable", "children": [...]}.
     */
    public PhoneA11yService a11y(Map<String, Object> tree) throws Exception {
        PhoneA11yService service = PhoneA11yService.instance;
        if (service == null) {
            service = Robolectric.buildService(PhoneA11yService.class).create().get();
            java.lang.reflect.Method connected = PhoneA11yService.class.getDeclaredMethod("onServiceConnected");
            connected.setAccessible(true);
            connected.invoke(service);
        }
        if (tree != null) {
            AccessibilityNodeInfo root = node(tree, null);
            AccessibilityWindowInfo window = AccessibilityWindowInfo.obtain();
            shadowOf(window).setId(1);
            shadowOf(window).setType(AccessibilityWindowInfo.TYPE_APPLICATION);
            shadowOf(window).setActive(true);
            shadowOf(window).setRoot(root);
            shadowOf(service).setWindows(java.util.Collections.singletonList(window));
            shadowOf(service).setRootInActiveWindow(root);
            A11yHost.focus(service, root);
        }
        ShadowLooper.idleMainLooper();
        return service;
    }

    /** speech ready|partial TEXT|end|results TEXT|error CODE: the system recognizer the app started hears the user, or fails. */
    private static String speech(String[] p) {
        android.speech.SpeechRecognizer recognizer = org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        if (recognizer == null) {
            return "no recognizer";
        }
        Bundle heard = new Bundle();
        heard.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(p.length > 2 ? p[2] : "")));
        switch (p[1]) {
            case "ready" -> shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
            case "partial" -> shadowOf(recognizer).triggerOnPartialResults(heard);
            case "end" -> shadowOf(recognizer).triggerOnEndOfSpeech();
            case "results" -> shadowOf(recognizer).triggerOnResults(heard);
            case "error" -> shadowOf(recognizer).triggerOnError(Integer.parseInt(p[2]));
            default -> {
                return "unknown speech event " + p[1];
            }
        }
        return "recognizer " + p[1];
    }

    /**
     * shizuku start|stop: the user starts Shizuku (its app installed) and its server hands its binder to
     * the app's client, or stops it and the binder dies; the client then drops it, as Shizuku's does.
     */
    private static String shizuku(boolean start) {
        if (start) {
            android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
            app.packageName = "moe.shizuku.privileged.api";
            app.applicationInfo = new android.content.pm.ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
        rikka.shizuku.Shizuku.binder = start ? new android.os.Binder() : null;
        return "shizuku " + (start ? "running" : "stopped");
    }

    private static AccessibilityNodeInfo node(Map<String, Object> spec, String pkg) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName((String) spec.getOrDefault("class", "android.view.View"));
        node.setPackageName((String) spec.getOrDefault("package", pkg));
        node.setViewIdResourceName((String) spec.get("id"));
        node.setText((String) spec.get("text"));
        node.setContentDescription((String) spec.get("desc"));
        node.setHintText((String) spec.get("hint"));
        List<Object> b = (List<Object>) spec.getOrDefault("bounds", Arrays.asList(0, 0, 100, 100));
        node.setBoundsInScreen(new android.graphics.Rect((Integer) b.get(0), (Integer) b.get(1), (Integer) b.get(2), (Integer) b.get(3)));
        node.setEnabled(true);
        node.setVisibleToUser(true);
        node.setClickable(Boolean.TRUE.equals(spec.get("clickable")));
        node.setEditable(Boolean.TRUE.equals(spec.get("editable")));
        node.setPassword(Boolean.TRUE.equals(spec.get("password")));
        node.setFocused(Boolean.TRUE.equals(spec.get("focused")));
        node.setScrollable(Boolean.TRUE.equals(spec.get("scrollable")));
        for (Object child : (List<Object>) spec.getOrDefault("children", new ArrayList<>())) {
            shadowOf(node).addChild(node((Map<String, Object>) child, (String) node.getPackageName()));
        }
        return node;
    }

    /** Subscribes to an event channel as Dart would; each event it sends is printed. */
    public Object[] listen(String channel, Object arguments) {
        dart.setMessageHandler(channel, (message, reply) -> print("event " + channel + ": "
                + (message == null ? "end of stream" : describe((Object[]) message))));
        return call(channel, "listen", arguments);
    }

    /** Answers the method calls the platform makes to Dart on a channel with the given value; each is printed. */
    public void handle(String channel, Object answer) {
        dart.setMessageHandler(channel, (message, reply) -> {
            MethodCall call = (MethodCall) message;
            print("called " + channel + " " + call.method + ": " + JSONObject.wrap(call.arguments));
            reply.reply(new Object[]{answer});
        });
    }

    /** What reached the Dart side, and what the app started, since the last look. */
    public final List<String> printed = new ArrayList<>();

    public void print(String line) {
        synchronized (printed) {
            printed.add(line);
        }
    }

    /** Waits, running the main looper, until something reaches the Dart side (at most timeout ms); then drains. */
    public String next(long timeoutMillis) {
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            synchronized (printed) {
                if (!printed.isEmpty()) {
                    break;
                }
            }
            sleep(10);
        }
        return drain();
    }

    public String drain() {
        StringBuilder out = new StringBuilder();
        synchronized (printed) {
            for (String line : printed) {
                out.append('\n').append(line);
            }
            printed.clear();
        }
        return out.toString();
    }

    /**
     * Does, as Android would, what the app asked for on its own: starts the services it started and
     * hands the intents of the activities it started to them (MainActivity gets them as new intents).
     */
    public void settle() throws Exception {
        ShadowLooper.idleMainLooper();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 20; i++) {
            Intent service = app.getNextStartedService();
            Intent started = service == null ? app.getNextStartedActivity() : null;
            Intent intent = service != null ? service : started;
            if (intent == null) {
                break;
            }
            ComponentName component = intent.getComponent();
            print((service != null ? "service started: " : "activity started: ") + intent.getAction()
                    + (component != null ? " " + component.getClassName() : "")
                    + (intent.getData() != null ? " " + intent.getData() : ""));
            if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                deliver(Class.forName(component.getClassName()), intent);
            }
            ShadowLooper.idleMainLooper();
        }
        // and takes down the services it stopped
        for (Intent stopped; (stopped = app.getNextStoppedService()) != null; ) {
            print("service stopped: " + stopped.getComponent().getClassName());
            ServiceController<? extends Service> running = services.remove(Class.forName(stopped.getComponent().getClassName()));
            if (running != null) {
                running.destroy();
            }
        }
    }

    /** The services started so far, by class. */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;

    /** Hands the intent to its component as Android would. */
    public void deliver(Class<?> component, Intent intent) throws Exception {
        if (component == activity.getClass()) {
            controller.newIntent(intent);
        } else if (Service.class.isAssignableFrom(component)) {
            // A running service gets the next start command, as on Android; one that stopped starts anew.
            ServiceController<? extends Service> running = services.get(component);
            if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                running = Robolectric.buildService((Class<? extends Service>) component, intent).create();
                services.put(component, running);
            }
            running.withIntent(intent).startCommand(0, ++startId);
        } else if (BroadcastReceiver.class.isAssignableFrom(component)) {
            if (Arrays.stream(component.getDeclaredConstructors()).anyMatch(c -> c.getParameterCount() == 0)) {
                ((BroadcastReceiver) component.getDeclaredConstructor().newInstance())
                        .onReceive(RuntimeEnvironment.getApplication(), intent);
            } else {
                // A receiver the app registers at run time (it has no manifest entry to be built
                // from) gets the broadcast as Android sends it: every registered receiver whose filter matches.
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(intent).setComponent(null));
                ShadowLooper.idleMainLooper();
            }
        } else if (Activity.class.isAssignableFrom(component)) {
            Robolectric.buildActivity((Class<? extends Activity>) component, intent).setup();
        }
    }

    public static String describe(Object[] envelope) {
        if (envelope == null) {
            return "notImplemented";
        }
        if (envelope.length == 1) {
            return String.valueOf(JSONObject.wrap(envelope[0]));
        }
        return "error " + envelope[0] + " " + envelope[1] + (envelope[2] != null ? " " + JSONObject.wrap(envelope[2]) : "");
    }

    static Object json(String text) throws Exception {
        return fromJson(new JSONTokener(text).nextValue());
    }

    static Bundle bundle(Map<String, Object> extras) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : extras.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) {
                bundle.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                bundle.putLong(e.getKey(), (Long) v);
            } else if (v instanceof Boolean) {
                bundle.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Double) {
                bundle.putDouble(e.getKey(), (Double) v);
            } else if (v instanceof Uri) {
                bundle.putParcelable(e.getKey(), (Uri) v);
            } else if (v instanceof List && ((List<?>) v).stream().allMatch(Uri.class::isInstance)) {
                bundle.putParcelableArrayList(e.getKey(), new ArrayList<>((List<Uri>) v));
            } else if (v != null) {
                bundle.putString(e.getKey(), String.valueOf(v));
            }
        }
        return bundle;
    }

    /** org.json values as the plugins get them from the codec: maps, lists, bytes and plain values. */
    public static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject && ((JSONObject) value).length() == 1 && ((JSONObject) value).has("$bytes")) {
            // bytes (Dart's Uint8List), written {"$bytes": "<base64>"}
            return java.util.Base64.getDecoder().decode(((JSONObject) value).getString("$bytes"));
        }
        if (value instanceof JSONObject && ((JSONObject) value).length() == 1 && ((JSONObject) value).has("$uri")) {
            // a URI (an intent's EXTRA_STREAM), written {"$uri": "content://..."}
            return Uri.parse(((JSONObject) value).getString("$uri"));
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
