/*
 * Marks one tool call; completed is set once the call's result has been built for it.
 */
package unnamed;

public final class CompletionToken {
    public volatile boolean completed;
}
