/*
 * Implements the compare-and-set and ordered-write operations inherited from Equality with
 * reflective field updaters. The value, listeners and waiters updaters act on Owner objects, and
 * the thread and next updaters act on Node objects. Every updater is a public field that must be
 * assigned before the matching method is first called.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@SuppressWarnings("unchecked")
public final class AtomicFieldUpdaterHelper extends Equality {

  public AtomicReferenceFieldUpdater threadUpdater;

  public AtomicReferenceFieldUpdater nextUpdater;

  public AtomicReferenceFieldUpdater waitersUpdater;

  public AtomicReferenceFieldUpdater listenersUpdater;

  public AtomicReferenceFieldUpdater valueUpdater;

  @Override
  public final boolean casValue(Owner owner, Object cmp, Object val) {
    return valueUpdater.compareAndSet(owner, cmp, val);
  }

  @Override
  public final boolean casListeners(Owner owner, Listeners cmp) {
    // This can only swap the list to the shared Listeners.EMPTY; the caller supplies just the list
    // it expects to find.
    return listenersUpdater.compareAndSet(owner, cmp, Listeners.EMPTY);
  }

  @Override
  public final boolean casWaiters(Owner owner, Node cmp, Node val) {
    return waitersUpdater.compareAndSet(owner, cmp, val);
  }

  @Override
  public final void setNext(Node node, Node val) {
    // lazySet is an ordered store that other threads may see later than a volatile write would be
    // seen; setThread below uses it the same way.
    nextUpdater.lazySet(node, val);
  }

  @Override
  public final void setThread(Node node, Thread val) {
    threadUpdater.lazySet(node, val);
  }
  
}
