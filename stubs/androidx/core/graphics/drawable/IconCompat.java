/*
 * Stand-in for androidx.core's IconCompat (AndroidX core isn't served): mType is the icon type (-1
 * unknown, 2 resource), mObj1 the wrapped object, mInt1 the resource id.
 */
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;
import android.os.Build;

public class IconCompat {
    public int mType = -1;
    public Object mObj1;
    public int mInt1;

    /** createWithResource(null, "", resId). */
    public static IconCompat createWithResource(int resId) {
        IconCompat icon = new IconCompat();
        icon.mType = 2;
        icon.mObj1 = "";
        icon.mInt1 = resId;
        return icon;
    }

    public int getResId() {
        if (mType == -1 && Build.VERSION.SDK_INT >= 23) {
            return ((Icon) mObj1).getResId();
        }
        if (mType != 2) {
            throw new IllegalStateException("called getResId() on " + this);
        }
        return mInt1;
    }
}
