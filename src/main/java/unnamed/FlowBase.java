/*
 * Abstract subclass of CommonUtils that adds no members.
 */
package unnamed;

public abstract class FlowBase extends CommonUtils {
}
