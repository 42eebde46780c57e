/*
 * Checks a downloaded bundle file before it is installed; the answer is a map with at least "valid".
 */
package unnamed;

import java.io.File;
import java.util.Map;

public interface BundleInstaller {
    Map verify(File file);
}
