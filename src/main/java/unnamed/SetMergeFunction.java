/*
 * Function reference to MetadataFieldMerger's set merge over a field name, base metadata and two
 * sets. invoke casts its four arguments to those types in that order and returns the result of
 * mergeSets.
 */
package unnamed;

import java.util.Set;

public final class SetMergeFunction extends FunctionReference implements QuadFunction {
   /**
    * A single shared instance; its arity of 4 matches the four parameters of invoke.
    */
   public static final SetMergeFunction SET_MERGE = new SetMergeFunction(4, MetadataFieldMerger.class, "setMerge", "setMerge(Ljava/lang/String;Lde/midenor/notenkladde/metadata/Base;Ljava/util/Set;Ljava/util/Set;)Lde/midenor/notenkladde/metadata/Merged;", 1);

   public SetMergeFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      String fieldName = (String) p1;
      Base baseMetadata = (Base) p2;
      Set existingValues = (Set) p3;
      Set newValues = (Set) p4;
      return MetadataFieldMerger.mergeSets(fieldName, baseMetadata, existingValues, newValues);
   }
}
