/*
 * Wraps MetadataFieldMerger.mergeLinkedFile as a four-argument invokable. It converts the base and
 * both linked files to pairs and merges them with mergeValues. It then rebuilds a LinkedFile from
 * the merged pair and the signature of the file that pair came from.
 */
package unnamed;

import java.util.List;

public final class MergeLinkedFileFunction extends FunctionReference implements Invokable {
   public static final MergeLinkedFileFunction MERGE_LINKED_FILE = new MergeLinkedFileFunction(
      4, MetadataFieldMerger.class, "mergeLinkedFile", "mergeLinkedFile(Ljava/lang/String;Lde/midenor/notenkladde/metadata/Base;Lde/midenor/notenkladde/metadata/LinkedFile;Lde/midenor/notenkladde/metadata/LinkedFile;)Lde/midenor/notenkladde/metadata/Merged;", 1
   );

   public MergeLinkedFileFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object keyArg, Object baseArg, Object fileAArg, Object fileBArg) {
      String key = (String)keyArg;
      Base base = (Base)baseArg;
      LinkedFile fileA = (LinkedFile)fileAArg;
      LinkedFile fileB = (LinkedFile)fileBArg;
      // key, fileA and fileB must be non-null; only base may be null.
      key.getClass();
      fileA.getClass();
      fileB.getClass();
      Base mergedBase = null;
      if (base != null) {
         List extraFields = MetadataFieldMerger.extraFields;
         // The base's value is read as a LinkedFile before conversion.
         mergedBase = new Base(MetadataFieldMerger.fromPair((LinkedFile)base.value));
      }

      MergedValue valueResult = MetadataFieldMerger.mergeValues(key, mergedBase, MetadataFieldMerger.fromPair(fileA), MetadataFieldMerger.fromPair(fileB));
      Object valueObj = valueResult.value;
      // If the merged pair equals fileB's pair, fileB's signature is kept, including when both
      // files give equal pairs; otherwise fileA's is used.
      LinkedFile preferredFile = Equality.equalsNullable(valueObj, MetadataFieldMerger.fromPair(fileB)) ? fileB : fileA;
      FileSignature chosenSignature = preferredFile.signature;
      ExportResult pair = (ExportResult)valueObj;
      KeyProvider fileType = (KeyProvider)pair.first;
      String path = ((CacheKey)pair.second).value;
      LinkedFile mergedFile = new LinkedFile(fileType, path, chosenSignature);
      // The merge conflicts are passed on unchanged.
      MergedValue result = new MergedValue(mergedFile, valueResult.conflicts);
      return result;
   }
}
