/*
 * Passes an uncaught exception to the platform's uncaught-exception pre-handler on devices below
 * API 28, and does nothing on newer ones. The getter for the pre-handler on Thread is looked up by
 * reflection only once. The result is cached in a volatile field, where the object itself marks a
 * lookup that has not happened yet.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Antes de Android 9 entrega la excepcion al pre-handler del sistema, obtenido por reflexion
 * mediante {@code Thread.getUncaughtExceptionPreHandler()}.
 */
public final class AndroidExceptionHandler extends BaseContextElement implements ExceptionHandler {

    /**
     * {@code this} mientras no se ha buscado el metodo; despues, el {@link Method} encontrado o null.
     */
    private volatile Object preHandler = this;

    public AndroidExceptionHandler() {
        super(ContextKeys.EXCEPTION_HANDLER);
    }

    public final void handleUncaughtException(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 28) {
            Object value = this.preHandler;
            Method preHandlerMethod;
            // Any value other than this is a finished lookup, and that includes a cached null, so
            // a failed lookup is never tried again.
            if (value != this) {
                preHandlerMethod = (Method) value;
            } else {
                try {
                    preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static getter is kept, because it is invoked below with a null
                    // receiver.
                    if (!Modifier.isPublic(preHandlerMethod.getModifiers()) || !Modifier.isStatic(preHandlerMethod.getModifiers())) {
                        preHandlerMethod = null;
                    }
                } catch (Throwable e) {
                    preHandlerMethod = null;
                }
                this.preHandler = preHandlerMethod;
            }
            Object previousHandler = preHandlerMethod != null ? preHandlerMethod.invoke(null) : null;
            // If the getter returns null or an object that is not a handler, there is nothing to
            // call.
            Thread.UncaughtExceptionHandler preHandler = previousHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler)previousHandler : null;
            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

}
