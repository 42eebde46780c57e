/*
 * Stand-in for the Flutter engine's choice of how a SurfaceProducer's lifecycle is handled (R8 name):
 * the value a plugin hands to the renderer when it asks for a surface producer.
 */
package unnamed;

public enum SurfaceMode {
    manual
}
