/*
 * Marker interface that adds nothing to ObjectEncoder and gives the encoder configs one shared
 * type.
 */
package unnamed;

public interface ConfigEncoder extends ObjectEncoder {

}
