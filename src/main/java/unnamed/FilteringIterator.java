/*
 * Filters a source iterator lazily, keeping one look-ahead element in nextValue. state is -1 when
 * unknown, 1 when nextValue holds the next element and 0 when iteration has ended. hasNext and
 * next call an advance method only in the unknown state, and next resets the state to unknown
 * after handing out the value. Switcher 0 skips elements until one passes, while any other value
 * stops at the first element that fails.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator implements Iterator<Object>, kotlin.jvm.internal.markers.KMappedMarker {
   public Iterator source;
   public Predicate predicate;
   /**
    * A new instance starts at 0, which means ended. The state must be set to -1 before the first
    * hasNext or next, or no element is ever read.
    */
   public int state;
   public Object nextValue;
   public final byte switcher;

   public FilteringIterator(byte switcher) {
       this.switcher = switcher;
   }

   @Override
   public boolean hasNext() {
      switch (this.switcher) {
          case 0:
             if (this.state == -1) {
                 this.advanceMatching();
             }
             return this.state == 1;
          default:
             if (this.state == -1) {
                 this.advanceNonMatching();
             }
             return this.state == 1;
      }
   }

   @Override
   public Object next() {
      switch (this.switcher) {
          case 0: {
             if (this.state == -1) {
                this.advanceMatching();
             }
             Object result;
             if (this.state == 0) {
                ThrowHelper.failNoSuchElement();
                result = null;
             } else {
                result = this.nextValue;
                // Clearing nextValue drops the iterator's reference to the element it has just
                // handed out.
                this.nextValue = null;
                this.state = -1; // Unknown
             }
             return result;
          }
          default: {
             if (this.state == -1) {
                 this.advanceNonMatching();
             }
             Object result;
             if (this.state == 0) {
                ThrowHelper.failNoSuchElement();
                result = null;
             } else {
                result = this.nextValue;
                this.nextValue = null;
                this.state = -1; // Unknown
             }
             return result;
          }
      }
   }

   public void advanceMatching() {
      // predicate must be a FilteredIterable here. An element passes when its mapper's result
      // equals reversed (Kotlin's sendWhen).
      FilteredIterable p = (FilteredIterable) this.predicate;
      Iterator i = this.source;
      // For example, with reversed true and a mapper testing x > 2 over the source 1, 3, 5, the
      // first call stops at 3 and the next call stops at 5.
      while (i.hasNext()) {
         Object item = i.next();
         if (((Boolean) p.source.invoke(item)).booleanValue() == p.reversed) {
            this.nextValue = item;
            this.state = 1;
            return;
         }
      }
      // Once the state is 0, hasNext no longer calls advance, so the source is not read again.
      this.state = 0;
   }

   // Only looks at the next element; iteration ends at the first one that fails the check.
   public void advanceNonMatching() {
      Iterator i = this.source;
      if (i.hasNext()) {
         Object item = i.next();
         // An element that fails is still consumed from the source and discarded. State 0 then
         // keeps the iterator ended even if the source has more elements.
         if ((Boolean) ((MappedSequence) this.predicate).mapper.invoke(item)) {
            this.state = 1;
            this.nextValue = item;
            return;
         }
      }
      this.state = 0;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

}
