/*
 * Renders web "islands" (small WebViews the app shows natively) on the main thread. When one's
 * renderer process goes away its WebView is dropped, so a later show starts it afresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;

public final class IslandRenderer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** WebViews by island id. */
    public final HashMap islands = new HashMap();

    public final void onRenderGone(long islandId, boolean crashed) {
        WebView view = (WebView) this.islands.remove(islandId);
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
    }
}
