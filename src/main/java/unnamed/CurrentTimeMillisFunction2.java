/*
 * Wraps System.currentTimeMillis as a zero-argument function reference, with one shared instance.
 */
package unnamed;

public final class CurrentTimeMillisFunction2 extends FunctionReference implements ZeroArgFunction {
    public static final CurrentTimeMillisFunction2 instance;

    static {
        // The reference metadata names System.currentTimeMillis with its JVM descriptor and arity
        // 0.
        CurrentTimeMillisFunction2 function2 = new CurrentTimeMillisFunction2(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
        instance = function2;
    }

    public CurrentTimeMillisFunction2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        long time = System.currentTimeMillis();
        // The long is boxed because invoke returns Object.
        return Long.valueOf(time);
    }
}
