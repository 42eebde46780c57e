/*
 * Stand-in for androidx-datastore's preferences file producer (AndroidX AARs aren't served): the file a
 * Preferences DataStore is kept in (TaskDispatcher 26 checks its extension).
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class AndroidPreferencesStorage implements Function0<File> {
    public final Function0<File> produceFile;

    public AndroidPreferencesStorage(Function0<File> produceFile) {
        this.produceFile = produceFile;
    }

    @Override
    public File invoke() {
        return produceFile.invoke();
    }
}
