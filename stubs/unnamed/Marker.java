/*
 * Stand-in for a library marker interface (its library is not identified here): ConsumerMarker
 * extends it and TextTransformer casts to it; no members are used.
 */
package unnamed;

public interface Marker {
}
