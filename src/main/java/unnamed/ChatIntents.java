/*
 * Builds intents that start EntryActivity, either a plain entry intent or an OPEN_CHAT intent
 * carrying a session id and an optional host as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import io.github.taldafen.dsh_app.shortcuts.EntryActivity;

public abstract class ChatIntents {

    public static Intent entryIntent(Context context) {
        context.getClass();
        Intent intent = new Intent(context, EntryActivity.class).setAction("");
        intent.getClass();
        return intent;
    }

    public static Intent openChatIntent(Context context, String sessionId, String host) {
        // Calling getClass throws NullPointerException on a null context or sessionId, so bad
        // input fails before the intent is built.
        context.getClass();
        sessionId.getClass();
        Intent intent = new Intent(context, EntryActivity.class).setAction(
                "io.github.taldafen.dsh_app.action.OPEN_CHAT");
        intent.putExtra("session_id", sessionId);
        // The host extra is added only when host is non-null.
        if (host != null) {
            intent.putExtra("host", host);
        }
        return intent;
    }
}
