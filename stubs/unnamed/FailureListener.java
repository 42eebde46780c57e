/*
 * Stand-in for play-services-tasks' OnFailureListener: told when a task fails.
 */
package unnamed;

public interface FailureListener {
    void onFailure(Exception exception);
}
