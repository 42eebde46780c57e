/*
 * The end of a handoff: the user hands the screen back (CONTINUE), stops the task, or the wait
 * times out.
 */
package unnamed;

public enum PromptResult {
    CONTINUE,
    STOP,
    TIMEOUT
}
