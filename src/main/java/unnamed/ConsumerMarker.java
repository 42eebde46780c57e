/*
 * Marker interface that extends Marker and adds no members.
 */
package unnamed;

public interface ConsumerMarker extends Marker {
}
