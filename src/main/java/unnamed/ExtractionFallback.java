/*
 * The warning sink EngineUpgrade.prepareRootfs gets when RuntimeInstaller adopts an existing root
 * filesystem: each warning goes to the app log.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExtractionFallback implements Function1<Object, Unit> {
    public static final ExtractionFallback INSTANCE = new ExtractionFallback();

    @Override
    public Unit invoke(Object warning) {
        android.util.Log.w("dsh-app", "runtime: " + warning);
        return Unit.INSTANCE;
    }
}
