/*
 * Stand-in for what a ThrowingConsumer accepts (its library is not identified here; used as a type
 * only).
 */
package unnamed;

public interface ConsumerInput {
}
