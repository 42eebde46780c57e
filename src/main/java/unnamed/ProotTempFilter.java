/*
 * Decides for a proot temp directory (proot-<pid>-…) whether it is stale (merged lambdas, one
 * body per kind). 10: stale unless its pid is a live proot of this app.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ProotTempFilter implements Function1<Object, Boolean> {
    public final int kind;
    public final Object owner;

    public ProotTempFilter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Boolean invoke(Object pid) {
        switch (kind) {
            case 10: {
                int id = ((Number) pid).intValue();
                try {
                    if (ProcReader.ownerUid(id) != android.os.Process.myUid()) return Boolean.TRUE;
                    String cmdline = ProcReader.read(id, "cmdline");
                    return !(cmdline.contains("libproot.so"));
                } catch (Exception gone) {
                    return Boolean.TRUE;
                }
            }
            default:
                throw new IllegalStateException("no temp filter of kind " + kind);
        }
    }
}
