/*
 * RUNTIME retention keeps the annotation readable by reflection while loading, and it may sit on
 * fields, methods or parameters.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Further names under which a serialized property or enum value is also read (besides its own),
 * so that files written by older versions under another name still load.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface SuggestedNames {
    String[] names();
}
