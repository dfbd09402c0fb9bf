/*
 * A one-method interface; simpleName may return null, so callers must check for it.
 */
package unnamed;

/**
 * A class as Kotlin code refers to it (ClassReference wraps a Java class): it has the simple name
 * Kotlin gives it, null for an anonymous class.
 */
public interface ClassHandle {

    String simpleName();
}
