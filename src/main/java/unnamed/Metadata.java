/*
 * Performs three-way merges of metadata records field by field. Each MergeField pairs a name with
 * a getter that extracts the field, a setter whose combine writes it into the result, and a
 * merger. mainFields and extraFields list these fields. mergeFields starts from the remote record
 * and folds every listed field into it, collecting conflicts. mergeValues and mergeSets are merge
 * strategies for single values and for sets.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class Metadata {
	public static final List mainFields = SharedHelpers.listOf(new MergeField[]{
			new MergeField("keys", new JsonValueMapper((byte) 26), new ByteFunction((byte) 5)),
			new MergeField("tempi", new FieldAccessor((byte) 3), new ByteFunction((byte) 17)),
			new MergeField("lengthPlayed", new FieldAccessor((byte) 13), new ByteFunction((byte) 21)),
			new MergeField("timeSignature", new FieldAccessor((byte) 14), new ByteFunction((byte) 22)),
			new MergeField("metronome", new FieldAccessor((byte) 15), new ByteFunction((byte) 23)),
			new MergeField("unknownFields", new FieldAccessor((byte) 1), new ByteFunction((byte) 14))});
	public static final List extraFields;

	static {
		MergeField[] fields = new MergeField[]{
				new MergeField("createdAt", new FieldAccessor((byte) 12), new ByteFunction((byte) 24)),
				new MergeField("file", new FieldAccessor((byte) 16), new ByteFunction((byte) 25), MergeLinkedFileFunction.MERGE_LINKED_FILE),
				new MergeField("author", new FieldAccessor((byte) 17), new ByteFunction((byte) 26)),
				new MergeField("workTitle", new FieldAccessor((byte) 18), new ByteFunction((byte) 4)),
				new MergeField("workCreated", new JsonValueMapper((byte) 27), new ByteFunction((byte) 6)),
				new MergeField("linkedEntries", new JsonValueMapper((byte) 28), new ByteFunction((byte) 7), SetMergeFunction.SET_MERGE),
				new MergeField("genre", new JsonValueMapper((byte) 29), new ByteFunction((byte) 8)),
				new MergeField("tags", new FieldAccessor((byte) 0), new ByteFunction((byte) 9), SetMergeFunction.SET_MERGE),
				new MergeField("comments", new FieldAccessor((byte) 2), new ByteFunction((byte) 10)),
				new MergeField("license", new FieldAccessor((byte) 4), new ByteFunction((byte) 11)),
				new MergeField("gemaNumber", new FieldAccessor((byte) 5), new ByteFunction((byte) 12)),
				new MergeField("music", new FieldAccessor((byte) 6), new ByteFunction((byte) 13), MergeMusicFunction.INSTANCE),
				new MergeField("publications", new FieldAccessor((byte) 7), new ByteFunction((byte) 15)),
				new MergeField("page", new FieldAccessor((byte) 8), new ByteFunction((byte) 16)),
				new MergeField("preview", new FieldAccessor((byte) 9), new ByteFunction((byte) 18), WithoutConflictMerge.WITHOUT_CONFLICT),
				new MergeField("annotations", new FieldAccessor((byte) 10), new ByteFunction((byte) 19), MergeWithoutConflict.WITHOUT_CONFLICT),
				new MergeField("unknownFields", new FieldAccessor((byte) 11), new ByteFunction((byte) 20))};
		extraFields = SharedHelpers.listOf(fields);
	}

	public static final MergedValue mergeFields(List fields, Object base, Object local, Object remote) {
		MergedValue result = new MergedValue(remote);
		for (MergeField field : (List<MergeField>) fields) {
			Mapper mapper = field.getter;
			// A missing base is passed as null, not wrapped. mergeValues then reports a conflict
			// unless the two sides agree, and mergeSets treats the ancestor as empty.
			MergedValue fieldResult = (MergedValue) field.merger.merge(field.name, base != null ? new Base(mapper.map(base)) : null, mapper.map(local), mapper.map(remote));
			Object value = field.setter.combine(result.value, fieldResult.value);
			List others = fieldResult.conflicts;
			// The value is rebuilt on each pass through the field's combiner, and conflicts
			// accumulate in field order.
			result = new MergedValue(value, CollectionUtils.plus(result.conflicts, others));
		}
		return result;
	}

	public static final MergedValue mergeSets(String key, Base base, Set local, Set remote) {
		Set ancestor = base != null ? (Set) base.ancestor : null;
		if (ancestor == null) {
			// With no ancestor, any item in local counts as a local addition and any item only in
			// remote is taken, so the result is the union.
			ancestor = java.util.Collections.EMPTY_SET;
		}

		Iterable scratch = SetOperations.plus(local, remote);
		Collection merged = new LinkedHashSet();
		// Example: ancestor {a,b}, local {a,c}, remote {b,d}. a is unchanged locally and absent
		// remotely, so it is dropped. b was removed locally and is dropped. c was added locally
		// and is kept. d is absent both locally and in the ancestor but present remotely, so it is
		// kept. The result is {c,d}.
		for (Object item : scratch) {
			// Unchanged locally: take the remote state; otherwise keep the local state.
			if (local.contains(item) == ancestor.contains(item)) {
				if (remote.contains(item)) {
					merged.add(item);
				}
				continue;
			}
			if (local.contains(item)) {
				merged.add(item);
			}
		}
		// Set merges never report conflicts.
		return new MergedValue(merged);
	}

	public static final MergedValue mergeValues(String key, Base base, Object local, Object remote) {
		// Equal sides win outright, even when both differ from the ancestor.
		if (Equality.areEqual(local, remote)) {
			return new MergedValue(local);
		}
		if (base == null) {
			// With no common ancestor, remote wins and the key is reported as a conflict.
			return new MergedValue(remote, SharedHelpers.singletonListOf(key));
		}
		Object ancestor = base.ancestor;
		// The side still matching the ancestor is the unchanged one, so the other side's edit is
		// taken.
		if (Equality.areEqual(local, ancestor)) {
			return new MergedValue(remote);
		}

		if (Equality.areEqual(remote, ancestor)) {
			return new MergedValue(local);
		}

		// Both sides changed in different ways: remote is kept and the key is recorded as a
		// conflict.
		List conflicts = SharedHelpers.singletonListOf(key);
		return new MergedValue(remote, conflicts);
	}

	public static final ExportResult fromPair(LinkedFile linkedFile) {
		// Pairs the linked file's type with a cache key built from its link.
		ExportResult result = new ExportResult(linkedFile.type, CacheKey.of(linkedFile.link));
		return result;
	}
}
