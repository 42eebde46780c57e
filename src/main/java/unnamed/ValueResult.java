/*
 * A TimedTaskRunner run that finished in time: the block's value.
 */
package unnamed;

public final class ValueResult implements Outcome {
    public final Object value;

    public ValueResult(Object value) {
        this.value = value;
    }
}
