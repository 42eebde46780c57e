/*
 * Value-type UserAction that describes sharing text, optionally aimed at an app. Equality, hashing
 * and the string form all cover both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShareItem implements UserAction {
    public final String app;
    public final String text;

    public ShareItem(String text, String app) {
        this.text = text;
        this.app = app;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareItem)) {
            return false;
        }
        ShareItem shareItem = (ShareItem) obj;
        // text is dereferenced directly, so a null text throws here and in hashCode. app is
        // compared in a null-safe way.
        return this.text.equals(shareItem.text) && Intrinsics.areEqual(this.app, shareItem.app);
    }

    @Override
    public final int hashCode() {
        int textHash = this.text.hashCode() * 31;
        String app = this.app;
        // A null app adds 0, so a share of "hi" with no app hashes to 31 times the hash of "hi".
        return textHash + (app == null ? 0 : app.hashCode());
    }

    @Override
    public final String toString() {
        return ErrorLogger.concat("Share(text=", this.text, ", app=", this.app, ")");
    }
}
