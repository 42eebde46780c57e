/*
 * kotlin.jvm.internal.markers.KMappedMarker under another R8 name: a thin subtype of the real marker.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface yo0 extends KMappedMarker {
}
