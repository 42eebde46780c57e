/*
 * Decodes background previews for the capsule off the main thread and hands each result to
 * onLoaded; the token drops results of loads made for an older generation.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;

public final class PreviewLoader {
    public final Function1 onLoaded;
    public final LoadToken token = new LoadToken();
    public ExecutorService executor;

    public PreviewLoader(Function1 onLoaded) {
        this.onLoaded = onLoaded;
    }
}
