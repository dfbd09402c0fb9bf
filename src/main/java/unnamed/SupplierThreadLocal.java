/*
 * Gives each thread its own value, created by the supplier on first access.
 */
package unnamed;

public final class SupplierThreadLocal extends ThreadLocal {
  public Dispatchable supplier;

  @Override
  public final Object initialValue() {
    return this.supplier.invoke();
  }
}
