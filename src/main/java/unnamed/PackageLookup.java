/*
 * Finds a package among listed ones: a listed name equal to it, or one it falls under (a listed
 * name followed by "."); null when none is listed.
 */
package unnamed;

import java.util.Collection;

public final class PackageLookup {
    private PackageLookup() {
    }

    /** The listed entry packageName matches in packages, or null; prefix, when given, is put before each entry. */
    public static String find(String packageName, String prefix, Collection packages) {
        if (packageName == null || packages == null) {
            return null;
        }
        for (Object item : packages) {
            String listed = prefix == null ? (String) item : prefix + item;
            if (!listed.isEmpty() && (packageName.equals(listed) || packageName.startsWith(listed + "."))) {
                return listed;
            }
        }
        return null;
    }
}
