/*
 * Static factories build lazy sequences: a source from an iterator, a provider or a nullable seed,
 * then map and filter stages that wrap a source and a mapper. Each factory fills the fields of a
 * freshly made node, then returns it. toList drains any of them into a list, choosing the list
 * kind by element count.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FlowBuilders extends FlowBase {
   public static Predicate fromIterator(Iterator iterator) {
      IteratorSource sequence = new IteratorSource((byte)2);
      sequence.iterator = iterator;
      // Each store-store fence keeps the field writes above it ordered before the later write that
      // publishes the object, so no reader gets a half-filled node.
      VarHandle.storeStoreFence();
      AtomicFlow flow = new AtomicFlow();
      flow.reference = new AtomicReference<>(sequence);
      VarHandle.storeStoreFence();
      return flow;
   }

   public static Predicate fromProvider(Dispatchable provider) {
      TaggedFunction function = new TaggedFunction((byte)23);
      function.target = provider;
      VarHandle.storeStoreFence();
      // The provider serves as both the initial supplier and, wrapped in a function, the source of
      // each following element.
      IteratorHolder flow = new IteratorHolder((byte)3);
      flow.initialSupplier = provider;
      flow.nextFunction = function;
      VarHandle.storeStoreFence();
      AtomicFlow resultFlow = new AtomicFlow();
      resultFlow.reference = new AtomicReference<>(flow);
      VarHandle.storeStoreFence();
      return resultFlow;
   }

   public static Predicate fromNullable(Object value, Mapper mapper) {
      // A null seed gives the shared empty flow and the mapper is never used.
      if (value == null) {
         return EmptyFlow.INSTANCE;
      } else {
         StringBuilderHelper source = new StringBuilderHelper((byte)14);
         source.value = value;
         VarHandle.storeStoreFence();
         IteratorHolder resultFlow = new IteratorHolder((byte)3);
         resultFlow.initialSupplier = source;
         resultFlow.nextFunction = mapper;
         VarHandle.storeStoreFence();
         return resultFlow;
      }
   }

   public static MappedSequence map(Predicate source, Mapper mapper) {
      MappedSequence flow = new MappedSequence((byte)1);
      flow.source = source;
      flow.mapper = mapper;
      VarHandle.storeStoreFence();
      return flow;
   }

   /**
    * Builds the same class as map, differing only in the byte passed to its constructor.
    */
   public static MappedSequence filter(Predicate source, Mapper mapper) {
      MappedSequence flow = new MappedSequence((byte)0);
      flow.source = source;
      flow.mapper = mapper;
      VarHandle.storeStoreFence();
      return flow;
   }

   public static List toList(Predicate flow) {
      Iterator iterator = flow.iterator();
      // Zero elements return the shared empty list and exactly one returns a singleton list; for
      // example, an iterator yielding a then b reaches the loop and returns an ArrayList holding a
      // and b.
      if (!iterator.hasNext()) {
         return EmptyLists.EMPTY;
      } else {
         Object first = iterator.next();
         if (!iterator.hasNext()) {
            return SharedHelpers.singletonListOf(first);
         } else {
            ArrayList result = new ArrayList<>();
            result.add(first);

            while (iterator.hasNext()) {
               result.add(iterator.next());
            }

            return result;
         }
      }
   }
}
