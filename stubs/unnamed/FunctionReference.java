/*
 * kotlin.jvm.internal.FunctionReferenceImpl (a callable reference such as Owner::method) under an R8
 * name: a thin subclass with its constructors, so `receiver` and the reflection data are kotlin's.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class FunctionReference extends FunctionReferenceImpl {
    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
