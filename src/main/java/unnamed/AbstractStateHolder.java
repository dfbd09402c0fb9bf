/*
 * Extends StateHolderBase with a single public, mutable enabled flag for subclasses.
 */
package unnamed;

public abstract class AbstractStateHolder extends StateHolderBase {
    public boolean enabled;
}
