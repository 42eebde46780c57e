/*
 * A bound function reference taking one argument (kotlin's FunctionReferenceImpl, Function1); its kind
 * picks the member it calls.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LogSink extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public LogSink(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 17:
                return ((InstallerHandler) this.receiver).showConfirm((android.content.Intent) p0);
            default:
                return ((SystemProperties) this.receiver).systemProperty((String) p0);
        }
    }
}
