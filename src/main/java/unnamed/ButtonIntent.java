/*
 * What a tapped button or tab means (Step's anchor), read from its exact text.
 */
package unnamed;

public enum ButtonIntent {
    SAVE,
    DELETE,
    CANCEL,
    SEND,
    SUBMIT,
    SEARCH,
    CONFIRM,
    BACK,
    NEXT
}
