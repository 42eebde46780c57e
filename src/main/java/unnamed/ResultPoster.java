/*
 * Posts the outcome of an image decode back to its owner (CallbackTask's default kind builds kind
 * 19): the owner's primary slot is the callback that takes the decoded Bitmap, or null when the
 * bytes could not be decoded.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

public final class ResultPoster implements Runnable {
    public final Object owner;
    public final Object request;
    public final Bitmap bitmap;
    public final int kind;

    public ResultPoster(Object owner, Object request, Bitmap bitmap, int kind) {
        this.owner = owner;
        this.request = request;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Function1) ((BiometricKeyMigrator) owner).primary).invoke(bitmap);
    }
}
