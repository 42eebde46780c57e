/*
 * Subscribes a callback to window layout changes on an object known only at run time, by
 * reflection. It wraps the callback in a dynamic java.util.function.Consumer proxy and passes that
 * proxy to the object's add method. It returns a subscription holding the matching remove method,
 * so the same proxy can be unregistered later.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import kotlin.reflect.KClass;

public final class WindowLayoutRegistrar {
    public final ClassLoader classLoader;

    public WindowLayoutRegistrar(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Adapts consumer through ConsumerInvocationHandler with type and registers it for activity.
     * Reflective failures are rethrown as they are.
     */
    public ConsumerSubscription registerWindowLayoutListener(Object windowAreaComponent, KClass type, Activity activity, LayoutValueCallback consumer) {
        try {
            ConsumerInvocationHandler handler = new ConsumerInvocationHandler(type, consumer);
            // Consumer is loaded through classLoader, so the proxy and both method lookups use the
            // same Class object, which getMethod matches exactly.
            Class[] proxyInterfaces = {this.classLoader.loadClass("java.util.function.Consumer")};
            proxyInterfaces[0].getClass();
            Object proxy = Proxy.newProxyInstance(this.classLoader, proxyInterfaces, handler);
            proxy.getClass();
            Class[] addParameterTypes = {Activity.class, this.classLoader.loadClass("java.util.function.Consumer")};
            // Registration happens before the remove method is looked up.
            windowAreaComponent.getClass().getMethod("addWindowLayoutInfoListener", addParameterTypes).invoke(windowAreaComponent, activity, proxy);
            Method method = windowAreaComponent.getClass().getMethod("removeWindowLayoutInfoListener", this.classLoader.loadClass("java.util.function.Consumer"));
            // The subscription keeps the remove method, the component and the registered proxy
            // together, so removal can pass that same object.
            return new ConsumerSubscription(method, windowAreaComponent, proxy);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
