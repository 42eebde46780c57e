/*
 * A request/reply channel to the privileged helper process (started through root, Shizuku or
 * ADB): each request is a Bundle with an "op", each reply a Bundle with "ok".
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;

public interface PrivilegedChannel {
    Bundle execute(Bundle request);
}
