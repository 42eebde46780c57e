/*
 * What a focus input's read-back shows about the text it committed.
 */
package unnamed;

public enum ReadbackOutcome {
    LOCAL_CONSISTENT,
    LOCAL_DIFFERENT,
    UNKNOWN
}
