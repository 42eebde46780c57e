/*
 * What the user did with a pet approval bubble: opened it, allowed or rejected.
 */
package unnamed;

public enum DecisionType {
    OPEN,
    ALLOW,
    REJECT
}
