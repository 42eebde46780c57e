/*
 * Reads what the device offers for speech recognition, and keeps the recent recognizer failures (in the
 * app's preferences) so that a system recognizer that keeps failing in one environment can be told
 * apart from a one-off failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecognizerDiagnostics {
    private static final String PREFS = "dsh_voice_diagnostics";
    private static final String KEY = "failures";
    private static final int KEPT = 8;
    /** Failures in one environment, other than a missing permission, from which it counts as unreliable. */
    private static final int UNRELIABLE_AFTER = 3;

    private RecognizerDiagnostics() {
    }

    public static RecognizerInfo query(Context context) {
        boolean supported = false;
        boolean onDevice = false;
        try {
            supported = SpeechRecognizer.isRecognitionAvailable(context);
            onDevice = Build.VERSION.SDK_INT >= 31 && SpeechRecognizer.isOnDeviceRecognitionAvailable(context);
        } catch (RuntimeException ignored) {
        }
        String service = Settings.Secure.getString(context.getContentResolver(), "voice_recognition_service");
        String version = null;
        ComponentName component = service != null ? ComponentName.unflattenFromString(service) : null;
        if (component != null) {
            try {
                version = context.getPackageManager().getPackageInfo(component.getPackageName(), 0).versionName;
            } catch (Exception ignored) {
            }
        }
        return new RecognizerInfo(supported, onDevice, service, version, Build.VERSION.SDK_INT);
    }

    /** Records a failure of the recognizer or recorder at the given stage ("start", "stop", "record", ...). */
    public static synchronized void recognizerFailure(Context context, RecognizerInfo info, int code, String stage, Throwable error) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            JSONArray kept = new JSONArray(prefs.getString(KEY, "[]"));
            JSONArray next = new JSONArray();
            for (int i = Math.max(0, kept.length() - (KEPT - 1)); i < kept.length(); i++) {
                next.put(kept.get(i));
            }
            next.put(new JSONObject()
                    .put("atMs", System.currentTimeMillis())
                    .put("code", code)
                    .put("stage", stage)
                    .put("error", error != null ? error.getClass().getSimpleName() : JSONObject.NULL)
                    .put("environmentId", info.environmentId()));
            prefs.edit().putString(KEY, next.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    /** The kept failures, oldest first, as maps. */
    public static synchronized List recentFailures(Context context) {
        List<Map> failures = new ArrayList<>();
        try {
            JSONArray kept = new JSONArray(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "[]"));
            for (int i = 0; i < kept.length(); i++) {
                JSONObject item = kept.getJSONObject(i);
                Map<String, Object> failure = new LinkedHashMap<>();
                for (java.util.Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    failure.put(key, item.isNull(key) ? null : item.get(key));
                }
                failures.add(failure);
            }
        } catch (Exception ignored) {
        }
        return failures;
    }

    /** Whether the recognizer of this environment has failed often enough, for other reasons than permission. */
    public static Boolean systemUnreliable(Context context, RecognizerInfo info) {
        int count = 0;
        for (Object item : recentFailures(context)) {
            Map failure = (Map) item;
            if (info.environmentId().equals(failure.get("environmentId"))
                    && !Integer.valueOf(9).equals(failure.get("code"))) {
                count++;
            }
        }
        return count >= UNRELIABLE_AFTER;
    }
}
