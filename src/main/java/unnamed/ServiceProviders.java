/*
 * At class initialization, builds a static list of service providers holding one
 * DefaultServiceProvider. A failure while that provider and its source list are being created is
 * rethrown as ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceProviders {
    public static final List services;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new DefaultServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        services = FlowBuilders.toList(FlowBuilders.fromIterator(iterator));
    }
}
