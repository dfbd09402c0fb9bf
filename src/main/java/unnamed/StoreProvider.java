package unnamed;

/**
 * Even kinds from 0 to 28 return the lazy component's target. Every other byte, including
 * negatives and values above 28, takes the snapshot path.
 */
public final class StoreProvider extends kotlin.jvm.internal.Lambda implements Dispatchable {
  public final LazyRef lazy;
  public final byte kind;
  public StoreProvider(LazyRef lazy, byte kind) {
    super(0);
    this.kind = kind;
    this.lazy = lazy;
  }

  @Override
  public final Object compute() {
    byte key;
    switch (key = kind) {
      case 0: {
        return ((ComponentManager) lazy.getValue()).getTarget();
      }
      case 1: {
        return computes_value(lazy);
      }
        case 2: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 3: {
            return computes_value(lazy);
        }
        case 4: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 5: {
            return computes_value(lazy);
        }
        case 6: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 7: {
            return computes_value(lazy);
        }
        case 8: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 9: {
            return computes_value(lazy);
        }
        case 10: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 11: {
            return computes_value(lazy);
        }
        case 12: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 13: {
            return computes_value(lazy);
        }
        case 14: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 15: {
            return computes_value(lazy);
        }
        case 16: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 17: {
            return computes_value(lazy);
        }
        case 18: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 19: {
            return computes_value(lazy);
        }
        case 20: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 21: {
            return computes_value(lazy);
        }
        case 22: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 23: {
            return computes_value(lazy);
        }
        case 24: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 25: {
            return computes_value(lazy);
        }
        case 26: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        case 27: {
            return computes_value(lazy);
        }
        case 28: {
            return ((ComponentManager) lazy.getValue()).getTarget();
        }
        default:
          {
            return computes_value(lazy);
          }
    }
  }

  /**
   * Reads lazy.getValue() on every call. A value that is not Snapshotable, including null, yields
   * EmptyTrackState.INSTANCE.
   */
  private static Object computes_value(LazyRef lazy) {
    ComponentManager componentManager = (ComponentManager) lazy.getValue();
    Snapshotable snapshotable = null;
    if (componentManager instanceof Snapshotable) {
      snapshotable = (Snapshotable) componentManager;
    }
    if (snapshotable != null) {
      return snapshotable.snapshot();
    }
    return EmptyTrackState.INSTANCE;
  }
}
