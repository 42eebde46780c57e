/*
 * Holds a shared disabled Flag and a default 320×240 Size.
 */
package unnamed;

import android.util.Size;

/** Shared default values. */
public abstract class Defaults2 {

    public static final Flag disabledFlag = new Flag(false);

    public static final Size defaultSize = new Size(320, 240);
}
