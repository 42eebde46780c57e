/*
 * Reads the runtime manifest a root filesystem carries (etc/dsh-app/runtime.json) and decides
 * what to do with an existing one: adopt it when it is the same release on the same base, or plan
 * which engine paths an upgrade replaces.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RootfsRestorer {
    public static JSONObject readManifest(File root) {
        File file = new File(root, "etc/dsh-app/runtime.json");
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception unreadable) {
            return new JSONObject();
        }
    }

    /** The release a manifest describes: its runtime version on its base. */
    public static String fingerprintOf(JSONObject manifest) {
        return manifest.optString("runtimeVersion") + "@" + manifest.optString("baseId");
    }

    public static RuntimeManifest manifestOf(JSONObject manifest) {
        return new RuntimeManifest(manifest);
    }

    public static String baseIdOf(File root) {
        return readManifest(root).optString("baseId");
    }

    public static boolean verifyPath(File root, String probe) {
        return EngineUpgrade.existsOrSymlink(new File(root, probe.startsWith("/") ? probe.substring(1) : probe));
    }

    /** The engine paths the packaged release replaces (manifest "upgradePaths"). */
    public static UpgradePlan planUpgrade(File engineDir, JSONObject manifest, String version, String baseId, File staging) {
        ArrayList<String> paths = new ArrayList<>();
        JSONArray list = manifest.optJSONArray("upgradePaths");
        for (int i = 0; list != null && i < list.length(); i++) paths.add(list.optString(i));
        return new UpgradePlan(paths);
    }

    /** Adopts `rootfs` when it already is this release on this base; otherwise there is nothing to heal from. */
    public static void restore(File runtimeDir, JSONObject config, String version, String target, File rootfs) throws RootfsException {
        JSONObject carried = readManifest(rootfs);
        if (!Checks.areEqual(carried.optString("runtimeVersion", null), version)
                || !Checks.areEqual(carried.optString("baseId", null), target)) {
            throw new RootfsException("no heal standby available");
        }
    }
}
