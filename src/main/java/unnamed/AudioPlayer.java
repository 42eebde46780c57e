/*
 * The voice side that owns the speech gates: the context their models are read from.
 */
package unnamed;

import android.content.Context;

public final class AudioPlayer {
    public Context context;
}
