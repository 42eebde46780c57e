/*
 * The activity the self-check opens on the background display: a plain view whose leaving its
 * window ends the self-check's wait (SelfCheckSession).
 */
package io.github.taldafen.dsh_app.phone.selfcheck;

import android.app.Activity;

public final class PhoneSelfCheckTargetActivity extends Activity {
}
