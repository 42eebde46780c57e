/*
 * Stand-in for the kotlin Result that webview_flutter_android's onJsPrompt callback gets from Dart:
 * the text to confirm the prompt with (null cancels it), or the error when the call failed.
 */
package unnamed;

public final class PromptAnswer {
    public final boolean failed;
    public final Throwable error;
    public final Object value;

    public PromptAnswer(boolean failed, Throwable error, Object value) {
        this.failed = failed;
        this.error = error;
        this.value = value;
    }
}
