/*
 * Callbacks over one value (merged lambdas), one body per kind. 1: the reset's keep scan is about
 * to turn that many linked files into files; noted in the system log.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReadErrorPredicate implements Function1<Object, Unit> {
    public final int kind;

    public ReadErrorPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 1:
                android.util.Log.i("dsh-app", "keep: turning " + value + " linked files into files");
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no callback of kind " + kind);
        }
    }
}
