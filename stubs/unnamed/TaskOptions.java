/*
 * Stand-in for the options of a BaseTask (its library is not identified here; used as a type only).
 */
package unnamed;

public interface TaskOptions {
}
