/*
 * Stand-in for kotlin's reflective access to Throwable.addSuppressed under its R8 name: the public
 * addSuppressed(Throwable) method, or null where the platform lacks it.
 */
package unnamed;

import java.lang.reflect.Method;

public final class AddSuppressedReflection {
    public static final Method method;

    static {
        Method found = null;
        for (Method candidate : Throwable.class.getMethods()) {
            Class[] parameters = candidate.getParameterTypes();
            if (candidate.getName().equals("addSuppressed") && parameters.length == 1
                    && parameters[0] == Throwable.class) {
                found = candidate;
                break;
            }
        }
        method = found;
    }

    private AddSuppressedReflection() {
    }
}
