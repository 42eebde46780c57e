/*
 * A discarded skill draft: answered as {kind: "discarded"}.
 */
package unnamed;

public enum DiscardedResult implements EditOutcome {
    INSTANCE
}
