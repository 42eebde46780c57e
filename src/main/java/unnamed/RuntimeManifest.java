/*
 * The packaged runtime's manifest, assets/runtime/manifest.json: the runtime version, the base it
 * builds on, the assets to install, and the launch command (launch.argv with its placeholders,
 * launch.env, launch.profile).
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a manifest object once, in the constructor, into plain fields. Missing keys give null
 * strings or empty lists and never throw, so a partial manifest still loads. load reads the
 * packaged copy from the app's assets, and equality looks at only three of the fields.
 */
public final class RuntimeManifest {
    public final JSONObject json;
    public final JSONObject config;
    public final String version;
    public final String target;
    public final String baseId;
    public final String checkPath;
    public final List<RuntimeAsset> assets = new ArrayList<>();
    public final List<String> argv = new ArrayList<>();
    public final Map env = new LinkedHashMap<>();
    public final String profile;

    public RuntimeManifest(JSONObject json) {
        this.json = json;
        // Config and json are the same object, and target is the same string as baseId, so callers
        // can use either name.
        this.config = json;
        this.version = json.optString("runtimeVersion", null);
        this.baseId = json.optString("baseId", null);
        this.target = baseId;
        this.checkPath = json.optString("checkPath", null);
        JSONArray assetList = json.optJSONArray("assets");
        for (int i = 0; assetList != null && i < assetList.length(); i++) {
            assets.add(new RuntimeAsset(assetList.optJSONObject(i)));
        }
        JSONObject launch = json.optJSONObject("launch");
        // Without a launch object, argv and env stay empty and profile is null.
        JSONArray argList = launch != null ? launch.optJSONArray("argv") : null;
        for (int i = 0; argList != null && i < argList.length(); i++) {
            argv.add(argList.optString(i));
        }
        JSONObject envMap = launch != null ? launch.optJSONObject("env") : null;
        if (envMap != null) {
            for (Iterator<String> keys = envMap.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns any non-string value into its text, so a numeric env value such
                // as 1 is stored as "1".
                env.put(key, envMap.optString(key));
            }
        }
        this.profile = launch != null ? launch.optString("profile", null) : null;
    }

    public static RuntimeManifest load(Context context) {
        try (InputStream input = context.getAssets().open("runtime/manifest.json")) {
            // A missing asset, an unreadable stream or malformed JSON all end up as one
            // IllegalStateException that carries the cause.
            return new RuntimeManifest(new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception unreadable) {
            throw new IllegalStateException("runtime manifest unreadable: " + unreadable.getMessage(), unreadable);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RuntimeManifest)) return false;
        RuntimeManifest that = (RuntimeManifest) other;
        // Only version, baseId and checkPath count, so two manifests that differ only in assets or
        // launch settings are equal.
        return Objects.equals(version, that.version) && Objects.equals(baseId, that.baseId)
                && Objects.equals(checkPath, that.checkPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, baseId, checkPath);
    }
}
