/*
 * Declares one method through which an implementer supplies its Behavior.
 */
package unnamed;

public interface BehaviorProvider {
  Behavior getBehavior();
}
