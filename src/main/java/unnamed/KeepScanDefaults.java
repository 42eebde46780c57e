/*
 * Function-reference singleton whose invoke calls FileSystemSync.syncFileSystem and returns Unit;
 * the constructor arguments describe the referenced method with arity 0.
 */
package unnamed;

import kotlin.Unit;

public final class KeepScanDefaults extends FunctionReference implements Function0 {
    public static final KeepScanDefaults INSTANCE = new KeepScanDefaults(0, FileSystemSync.class, "syncFilesystems", "syncFilesystems()V", 1);

    @Override // unnamed.Function0
    public final Object invoke() {
        FileSystemSync.syncFileSystem();
        return Unit.INSTANCE;
    }

    public KeepScanDefaults(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
