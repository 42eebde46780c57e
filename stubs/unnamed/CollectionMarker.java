/*
 * kotlin.jvm.internal.markers.KMutableCollection under an R8 name: a thin subtype of the real marker.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableCollection;

public interface CollectionMarker extends KMutableCollection {
}
