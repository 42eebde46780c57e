/*
 * The engine's plugin set and its last-known-good copy. The engine keeps its data in root/.dsh of
 * the root filesystem (the installer's dataDir): the profile's package.json under profiles/ and the
 * settings layer cordis.patch.yml. The last-known-good copy is one JSON file:
 * {"at": epoch ms, "title": …, "dependencies": {…}, "bundles": […], "patch": text or null}.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RestorePoints {
    /** The file called `name` in dir, else the first one in its subdirectories (by name), or null. */
    public static File find(File dir, String name) {
        File direct = new File(dir, name);
        if (direct.isFile()) return direct;
        File[] children = dir.listFiles(File::isDirectory);
        if (children == null) return null;
        Arrays.sort(children);
        for (File child : children) {
            File found = find(child, name);
            if (found != null) return found;
        }
        return null;
    }

    /** The plugin set of a profile's package.json, with the settings layer found in dir. */
    public static PluginSet readProfile(JSONObject packageJson, File dir) {
        JSONObject dsh = packageJson.optJSONObject("dsh");
        JSONObject profile = dsh != null ? dsh.optJSONObject("profile") : null;
        File patch = find(dir, "cordis.patch.yml");
        return PluginSet.of(packageJson.optJSONObject("dependencies"), profile != null ? profile.optJSONArray("bundles") : null,
                profile != null ? profile.optString("title", null) : null, patch != null ? FileIo.readText(patch) : null);
    }

    /** The engine's current plugin set, or null when it has no profile. */
    public static PluginSet readCurrent(File dataDir) throws Exception {
        File packageFile = find(dataDir, "package.json");
        return packageFile == null ? null : readProfile(new JSONObject(FileIo.readText(packageFile)), dataDir);
    }

    public static LastKnownGood loadLastKnownGood(File file) throws Exception {
        if (!file.isFile()) return null;
        JSONObject saved = new JSONObject(FileIo.readText(file));
        PluginSet set = saved.has("bundles") ? PluginSet.of(saved.optJSONObject("dependencies"), saved.optJSONArray("bundles"),
                saved.isNull("title") ? null : saved.optString("title", null), saved.isNull("patch") ? null : saved.optString("patch", null)) : null;
        return new LastKnownGood(set, saved.optLong("at"));
    }

    public static void saveLastKnownGood(File file, PluginSet set) throws Exception {
        JSONObject saved = new JSONObject();
        saved.put("at", System.currentTimeMillis());
        saved.put("title", set.title != null ? set.title : JSONObject.NULL);
        saved.put("dependencies", new JSONObject(set.values));
        saved.put("bundles", new JSONArray(set.order));
        saved.put("patch", set.patchYaml != null ? set.patchYaml : JSONObject.NULL);
        file.getParentFile().mkdirs();
        FileIo.writeText(file, saved.toString());
    }

    /**
     * Puts `saved` back over the engine's current plugin set (MultiTask 1 rewrites package.json and
     * the settings layer, keeping the old layer as cordis.patch.yml.bak-<time>) and tells what
     * changed. `timeFormat` names the backup's time.
     */
    public static RestoreResult restore(File dataDir, PluginSet saved, Object timeFormat, String savedMissing,
            String currentMissing) throws Exception {
        if (saved == null) throw new IllegalStateException(savedMissing);
        File packageFile = find(dataDir, "package.json");
        if (packageFile == null) throw new IllegalStateException(currentMissing);
        String stamp = new java.text.SimpleDateFormat((String) timeFormat, java.util.Locale.ROOT).format(new java.util.Date());
        RestoreResult result = (RestoreResult) new MultiTask(dataDir, currentMissing, saved, dataDir, packageFile, stamp, 1).invoke();
        if (result == null) throw new IllegalStateException(currentMissing);
        result.disabled = result.added;
        result.enabled = new ArrayList(result.removed);
        result.settingsRestored = result.patchChanged;
        return result;
    }
}
