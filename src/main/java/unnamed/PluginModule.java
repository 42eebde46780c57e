/*
 * The plugin module an EventDispatcher serves as event channel.
 */
package unnamed;

public interface PluginModule {
}
