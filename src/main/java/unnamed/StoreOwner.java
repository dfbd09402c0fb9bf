/*
 * Supplies the StateStore that belongs to the implementing object.
 */
package unnamed;

public interface StoreOwner {
    StateStore getStore();
}
