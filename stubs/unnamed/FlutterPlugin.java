/*
 * Stand-in for Flutter's FlutterPlugin as the files of package unnamed name it (plugins that only attach;
 * they don't write onDetachedFromEngine): a thin sub-interface of EngineAttachable.
 */
package unnamed;

public interface FlutterPlugin extends EngineAttachable {
}
