/*
 * The entry point of shortcuts and of the pet's screenshot hand-over: it passes the intent that
 * started it (action and extras) on to MainActivity, in front of the app's task, and closes.
 */
package io.github.taldafen.dsh_app.shortcuts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.github.taldafen.dsh_app.MainActivity;

public final class EntryActivity extends Activity {
    /** The tag pinned picture shortcuts are counted under. */
    public static int shortcutTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClass(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
