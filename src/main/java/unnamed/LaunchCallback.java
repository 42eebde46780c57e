/*
 * Told by WebEngineLauncher.launch, just before the engine process starts, whether it launches
 * directly (true) or through proot/tawcroot (false).
 */
package unnamed;

public interface LaunchCallback {
    void invoke(boolean direct);
}
