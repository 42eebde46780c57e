/*
 * Stand-in for url_launcher's pigeon UrlLauncherApi setup (the plugin's own classes aren't served): the
 * codec its message channels use. Messages travel decoded in the stand-in messenger, so it only names
 * the encoding.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UrlLauncherApiSetup {
    public static final Lazy codec = LazyKt.lazy(() -> new MessageCodec() {
    });
}
