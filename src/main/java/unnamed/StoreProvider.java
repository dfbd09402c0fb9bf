/*
 * A no-argument lambda whose kind byte, fixed at construction, decides on each invoke what to
 * return: the lazily resolved owner's getCache() or the result of computes_value. Nothing is
 * memoized here, so every invoke reads lazy.getValue() again.
 */
package unnamed;

/**
 * Even kinds from 0 to 28 return the owner's view model store. Every other byte, including
 * negatives and values above 28, returns the owner's default creation extras.
 */
public final class StoreProvider extends kotlin.jvm.internal.Lambda implements Dispatchable {
  /**
   * Its value is cast to Snapshotable on use, so a value of any other type fails with
   * ClassCastException.
   */
  public final LazyRef lazy;
  public final byte kind;
  public StoreProvider(LazyRef lazy, byte kind) {
    // Arity 0 matches invoke, which takes no arguments.
    super(0);
    this.kind = kind;
    this.lazy = lazy;
  }

  @Override
  public final Object invoke() {
    byte key;
    // Example: kind 12 reaches getCache(), while kind 13 and kind 30 go to computes_value, and
    // kind -2 does too through default.
    switch (key = kind) {
      case 0: {
        return ((Snapshotable) lazy.getValue()).getCache();
      }
      case 1: {
        return computes_value(lazy);
      }
        case 2: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 3: {
            return computes_value(lazy);
        }
        case 4: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 5: {
            return computes_value(lazy);
        }
        case 6: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 7: {
            return computes_value(lazy);
        }
        case 8: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 9: {
            return computes_value(lazy);
        }
        case 10: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 11: {
            return computes_value(lazy);
        }
        case 12: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 13: {
            return computes_value(lazy);
        }
        case 14: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 15: {
            return computes_value(lazy);
        }
        case 16: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 17: {
            return computes_value(lazy);
        }
        case 18: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 19: {
            return computes_value(lazy);
        }
        case 20: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 21: {
            return computes_value(lazy);
        }
        case 22: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 23: {
            return computes_value(lazy);
        }
        case 24: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 25: {
            return computes_value(lazy);
        }
        case 26: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        case 27: {
            return computes_value(lazy);
        }
        case 28: {
            return ((Snapshotable) lazy.getValue()).getCache();
        }
        // Covers every byte outside 0 to 28.
        default:
          {
            return computes_value(lazy);
          }
    }
  }

  /**
   * Reads lazy.getValue() on every call: the owner's default creation extras, or
   * EmptyTrackState.INSTANCE when the owner has no default factory (DefaultFactoryOwner).
   */
  private static Object computes_value(LazyRef lazy) {
    Snapshotable owner = (Snapshotable) lazy.getValue();
    DefaultFactoryOwner factoryOwner = null;
    // A null owner also fails instanceof and falls through to EmptyTrackState.INSTANCE.
    if (owner instanceof DefaultFactoryOwner) {
      factoryOwner = (DefaultFactoryOwner) owner;
    }
    if (factoryOwner != null) {
      // Returned as is, with no fallback once the owner implements DefaultFactoryOwner.
      return factoryOwner.getDefaultViewModelCreationExtras();
    }
    return EmptyTrackState.INSTANCE;
  }
}
