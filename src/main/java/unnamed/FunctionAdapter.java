/*
 * A one-argument function whose behavior is chosen by kind, with captured supplying its context.
 * Kind 0 binds a NodeInput to the captured NodeSource, kind 1 tests a name against a NameRegistry,
 * and every other kind releases the captured Releasable.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FunctionAdapter extends kotlin.jvm.internal.Lambda implements Mapper {
   public final byte kind;
   public final Object captured;

   public FunctionAdapter(Object captured, byte kind) {
      super(1);
      this.kind = kind;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object argument) {
      byte kind = this.kind;
      Object captured = this.captured;
      switch (kind) {
         case 0: {
            NodeInput input = (NodeInput) argument;
            input.getClass();
            NodeSource source = (NodeSource) captured;
            NodeBinding binding = new NodeBinding((byte) 0);
            binding.source = source;
            binding.input = input;
            // The store-store fence orders the two field writes before the binding is returned, so
            // another thread that sees the binding also sees both fields set.
            VarHandle.storeStoreFence();
            return binding;
         }
         case 1: {
            String name = (String) argument;
            name.getClass();
            NameRegistry registry = (NameRegistry) captured;
            ArrayList names = registry.names;
            // groupsByKey and extraNames are read through getValue on every call, and the combined
            // list is rebuilt for each name that is tested.
            Iterable groups = ((Map) registry.groupsByKey.getValue()).values();
            ArrayList groupNames = new ArrayList<>();

            for (NameGroup group : (Iterable<NameGroup>) groups) {
               MutableCollectionUtils.addAll(groupNames, group.names);
            }

            // True when the name is not among any of the known names
            return !CollectionUtils.plus(CollectionUtils.plus(names, groupNames), (List) registry.extraNames.getValue()).contains(name);
         }
         default: {
            // The throwable is not used; the call only releases captured and returns Unit.
            Throwable error = (Throwable) argument;
            ((Releasable) captured).release();
            return UnitValue.INSTANCE;
         }
      }
   }
}
