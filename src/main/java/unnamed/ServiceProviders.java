package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

/**
 * Fixed list of bundled providers; a failure while building it surfaces as a
 * {@link ServiceConfigurationError}.
 */
public abstract class ServiceProviders {
    public static final List SERVICES;

    static {
        Iterator providers;
        try {
            providers = Arrays.asList(new AndroidExceptionHandler[]{
                new AndroidExceptionHandler()
            }).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        SERVICES = SequenceOps.toList(SequenceOps.ofIterator(providers));
    }
}
