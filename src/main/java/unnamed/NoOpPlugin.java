/*
 * Engine plugin whose attach callback does nothing and keeps no binding.
 */
package unnamed;

public class NoOpPlugin implements EngineAttachable {
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding ctx) {
    }
}
