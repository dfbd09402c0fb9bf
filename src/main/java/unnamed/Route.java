package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Runtime annotation naming a {@link RouteKind}. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /**
     * The value is kept at runtime, so it can be read by reflection.
     */
    RouteKind value();
}
