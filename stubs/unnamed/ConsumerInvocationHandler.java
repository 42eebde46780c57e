/*
 * Stand-in for androidx.window's ConsumerAdapter.ConsumerHandler (AndroidX window isn't served): the
 * invocation handler behind a java.util.function.Consumer proxy; accept hands its value, checked
 * against the expected type, to the callback.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ConsumerInvocationHandler implements InvocationHandler {
    public final KClass type;
    public final LayoutValueCallback consumer;

    public ConsumerInvocationHandler(KClass type, LayoutValueCallback consumer) {
        this.type = type;
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        int count = args == null ? 0 : args.length;
        String name = method.getName();
        if (name.equals("accept") && count == 1) {
            consumer.invoke(JvmClassMappingKt.getJavaClass(type).cast(args[0]));
            return null;
        }
        if (name.equals("equals") && count == 1) {
            return proxy == args[0];
        }
        if (name.equals("hashCode") && count == 0) {
            return consumer.hashCode();
        }
        if (name.equals("toString") && count == 0) {
            return consumer.toString();
        }
        throw new UnsupportedOperationException("Unexpected method call object:" + proxy + ", method: " + method);
    }
}
