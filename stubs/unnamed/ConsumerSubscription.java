/*
 * Stand-in for androidx.window's ConsumerAdapter.Subscription (AndroidX window isn't served): what
 * unregisters a consumer proxy from the window component later.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ConsumerSubscription {
    public final Method removeMethod;
    public final Object component;
    public final Object proxy;

    public ConsumerSubscription(Method removeMethod, Object component, Object proxy) {
        this.removeMethod = removeMethod;
        this.component = component;
        this.proxy = proxy;
    }
}
