/*
 * The line a prompt shows outside its overlay (the ongoing prompt notification, DispatchingCallable
 * kind 17): the prompt's own text, or the confirm card's title when it has none.
 */
package unnamed;

import android.content.Context;

import io.github.taldafen.dsh_app.R;

public final class PromptText {
    private PromptText() {
    }

    public static String describe(Context context, PromptChannel prompt) {
        if (prompt.text != null && !prompt.text.trim().isEmpty()) {
            return prompt.text;
        }
        String origin = prompt.origin;
        return origin != null && !origin.trim().isEmpty() ? context.getString(R.string.confirm_title_from, origin)
                : context.getString(R.string.confirm_title);
    }
}
