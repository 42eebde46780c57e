/*
 * kotlin.collections.MapsKt under another R8 name: a thin subclass of MapFactory, the one map helper.
 */
package unnamed;

public final class MapBuilder extends MapFactory {
    private MapBuilder() {
    }
}
