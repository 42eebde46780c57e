/*
 * Stand-in for the Flutter loader's shell-argument flag that names the AOT shared library; the
 * loader puts the prefix in front of a vetted library path.
 */
package unnamed;

public final class FlutterFlags {
    public static final FlutterFlags instance = new FlutterFlags("--aot-shared-library-name=");

    public final String prefix;

    public FlutterFlags(String prefix) {
        this.prefix = prefix;
    }
}
