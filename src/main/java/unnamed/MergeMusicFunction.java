/*
 * A callable reference to the four-argument mergeMusic operation: a section name, an optional base
 * entry and two versions of the extra fields. It merges the three field sets through
 * MetadataFieldMerger.mergeFields and returns the merged value along with the conflicting field
 * names, each qualified by the section name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MergeMusicFunction extends FunctionReference implements Invokable {
    /**
     * One shared instance; the leading 4 matches the four parameters that invoke takes.
     */
    public static final MergeMusicFunction INSTANCE = new MergeMusicFunction(4, MetadataFieldMerger.class, "mergeMusic", "mergeMusic(Ljava/lang/String;Lde/midenor/notenkladde/metadata/Base;Lde/midenor/notenkladde/metadata/MusicData;Lde/midenor/notenkladde/metadata/MusicData;)Lde/midenor/notenkladde/metadata/Merged;", 1);

    public MergeMusicFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        String str = (String) p0;
        Base base = (Base) p1;
        ExtraFields extraFields3 = (ExtraFields) p2;
        ExtraFields extraFields4 = (ExtraFields) p3;
        // A null base passes null in place of the base fields; otherwise the base's data is cast
        // to ExtraFields.
        MergedValue mergedValueMergeFields = MetadataFieldMerger.mergeFields(MetadataFieldMerger.extraFields, base != null ? (ExtraFields) base.data : null, extraFields3, extraFields4);
        Object mValue = mergedValueMergeFields.value;
        Iterable iterable = (Iterable) mergedValueMergeFields.conflicts;
        // Conflicting field names are reported with the section name as prefix.
        Collection collectionArrayList = new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            collectionArrayList.add(str + "." + ((String) it.next()));
        }
        return new MergedValue(mValue, (List) collectionArrayList);
    }
}
