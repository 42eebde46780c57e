/*
 * Stand-in for androidx.core's IconCompat under its R8 member names (AndroidX core isn't served): a is
 * the icon type (-1 unknown, 2 resource), b the wrapped object, c the resource id.
 */
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;
import android.os.Build;

public class IconCompat {
    public int a = -1;
    public Object b;
    public int c;

    /** createWithResource(null, "", resId). */
    public static IconCompat a(int resId) {
        IconCompat icon = new IconCompat();
        icon.a = 2;
        icon.b = "";
        icon.c = resId;
        return icon;
    }

    /** getResId(). */
    public int b() {
        if (a == -1 && Build.VERSION.SDK_INT >= 23) {
            return ((Icon) b).getResId();
        }
        if (a != 2) {
            throw new IllegalStateException("called getResId() on " + this);
        }
        return c;
    }
}
