/*
 * The role of the element a recorded step acted on (Step's role), taken from the node's type label.
 */
package unnamed;

public enum ElementType {
    LIST,
    SWITCH,
    BUTTON,
    TAB,
    INPUT,
    UNKNOWN
}
