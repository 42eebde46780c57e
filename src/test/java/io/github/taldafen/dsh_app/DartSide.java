package io.github.taldafen.dsh_app;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BinaryMessenger;
import unnamed.MethodCall;

/**
 * Plays the Dart side and the system for the program started under Robolectric: it launches
 * MainActivity, sends method calls on the engine's channels and prints what comes back, and
 * delivers intents. Each command is one line; the reply is one printed line.
 */
public final class DartSide {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final BinaryMessenger dart;

    public DartSide() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor().peer;
    }

    /** Sends a method call as Dart would and returns the raw envelope: [value], [code, message, details] or null. */
    public Object[] call(String channel, String method, Object arguments) {
        Object[][] reply = new Object[1][];
        boolean[] answered = new boolean[1];
        dart.send(channel, new MethodCall(method, arguments), r -> {
            reply[0] = (Object[]) r;
            answered[0] = true;
        });
        for (int i = 0; i < 200 && !answered[0]; i++) {
            ShadowLooper.idleMainLooper();
            if (!answered[0]) {
                sleep(10);
            }
        }
        ShadowLooper.idleMainLooper();
        if (!answered[0]) {
            return new Object[]{"no_reply", "no reply in time", null};
        }
        return reply[0];
    }

    /** Runs one command line and returns what it printed. */
    public String run(String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 4);
        switch (parts[0]) {
            case "call": {
                Object args = parts.length > 3 ? fromJson(new JSONTokener(parts[3]).nextValue()) : null;
                return "reply " + parts[1] + " " + parts[2] + ": " + describe(call(parts[1], parts[2], args));
            }
            case "intent": {
                Intent intent = new Intent(parts.length > 2 ? parts[2] : null);
                Class<?> component = Class.forName(parts[1]);
                intent.setClassName(RuntimeEnvironment.getApplication(), parts[1]);
                if (parts.length > 3) {
                    intent.putExtras(bundle((Map) fromJson(new JSONObject(parts[3]))));
                }
                deliver(component, intent);
                ShadowLooper.idleMainLooper();
                return "delivered " + parts[1] + " " + intent.getAction();
            }
            default:
                return "unknown command: " + line;
        }
    }

    /** Hands the intent to its component as Android would. */
    public void deliver(Class<?> component, Intent intent) throws Exception {
        if (Service.class.isAssignableFrom(component)) {
            Robolectric.buildService((Class<? extends Service>) component, intent).create().startCommand(0, 1);
        } else if (BroadcastReceiver.class.isAssignableFrom(component)) {
            ((BroadcastReceiver) component.getDeclaredConstructor().newInstance())
                    .onReceive(RuntimeEnvironment.getApplication(), intent);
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
            } else if (v != null) {
                bundle.putString(e.getKey(), String.valueOf(v));
            }
        }
        return bundle;
    }

    /** org.json values as the plugins get them from the codec: maps, lists and plain values. */
    public static Object fromJson(Object value) throws Exception {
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
