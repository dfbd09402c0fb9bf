/*
 * Single test deciding whether one Element meets a condition.
 */
package unnamed;

public interface ElementPredicate {
    boolean matches(Element element);
}
