/*
 * What a prompt asks: a native confirmation of an action, a handoff of the screen to the user,
 * or a review the user opens in the app.
 */
package unnamed;

public enum PromptKind {
    NATIVE_CONFIRM,
    HANDOFF,
    REVIEW
}
