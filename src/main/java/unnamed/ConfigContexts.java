/*
 * Static helper that gets a context bound to the given configuration by delegating to the context
 * itself.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public abstract class ConfigContexts {
    public static Context createConfigContext(ConfigurableContext context, Configuration config) {
        return context.createConfigurationContext(config);
    }
}
