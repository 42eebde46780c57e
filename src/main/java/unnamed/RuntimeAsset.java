/*
 * One packaged runtime asset under assets/runtime/: its name, unpacked and stored sizes, and the
 * SHA-256 of the stored bytes (hex), from the runtime manifest.
 */
package unnamed;

import org.json.JSONObject;

public final class RuntimeAsset {
    public final String name;
    public final long installedSize;
    public final long compressedSize;
    public final String sha256;

    public RuntimeAsset(JSONObject json) {
        this.name = json.optString("name");
        this.installedSize = json.optLong("installedSize", 0L);
        this.compressedSize = json.optLong("compressedSize", 0L);
        this.sha256 = json.optString("sha256", null);
    }

    @Override
    public String toString() {
        return name;
    }
}
