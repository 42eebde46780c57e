/*
 * Holds one process-wide ReflectionProvider chosen at class load. It is Kotlin's full reflection
 * implementation when that class can be loaded and instantiated, and a plain ReflectionProvider
 * otherwise.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;

public abstract class ReflectionHolder {
    public static final ReflectionProvider reflectionFactory;

    static {
        ReflectionProvider factory = null;
        try {
            Object objNewInstance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            factory = (ReflectionProvider) objNewInstance;
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        // Any of the caught failures, including the class being absent, leaves factory null and
        // selects the fallback.
        reflectionFactory = factory == null ? new ReflectionProvider() : factory;
    }

    public static ClassReference getOrCreateKotlinClass(Class cls) {
        // The factory is only dereferenced here. Each call returns a new ClassReference for cls.
        reflectionFactory.getClass();
        return new ClassReference(cls);
    }
}
