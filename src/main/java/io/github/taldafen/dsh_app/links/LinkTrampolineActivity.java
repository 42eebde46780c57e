/*
 * Opens a link from outside the app's task (the overlay's buttons): it hands the VIEW intent that
 * started it on to MainActivity, in front of the app's task, where the links plugin takes it, and closes.
 */
package io.github.taldafen.dsh_app.links;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.github.taldafen.dsh_app.MainActivity;

public final class LinkTrampolineActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClass(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
