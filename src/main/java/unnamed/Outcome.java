/*
 * What a TimedTaskRunner run ends with: a value, or an ErrorResult holding the failure.
 */
package unnamed;

public interface Outcome {
}
