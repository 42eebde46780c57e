/*
 * kotlin.jvm.internal.markers.KMappedMarker under an R8 name: a thin subtype of the real marker.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MappedMarker extends KMappedMarker {
}
