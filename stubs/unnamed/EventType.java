/*
 * Stand-in: firebase-encoders-proto's @Protobuf annotation type under the name one R8 copy carries
 * here (a thin subtype of Protobuf); the encoders use it only as the key of a field's property.
 */
package unnamed;

public interface EventType extends Protobuf {
}
