/*
 * Lets a plugin receive its binding when attached to the engine.
 */
package unnamed;

public interface EngineAttachable {

void onAttachedToEngine(FlutterPluginBinding binding);

}
