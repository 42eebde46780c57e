/*
 * Reads a whole asset into memory.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBytes {
    private AssetBytes() {
    }

    public static byte[] read(AssetManager assets, String name) throws IOException {
        try (InputStream in = assets.open(name)) {
            return in.readAllBytes();
        }
    }
}
