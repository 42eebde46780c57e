/*
 * Callback receiving a ConsumerInput that may throw any checked exception.
 */
package unnamed;

public interface ThrowingConsumer {

    void accept(ConsumerInput viewer) throws Exception;
}
