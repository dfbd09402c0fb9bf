/*
 * Result variant that wraps one nullable LoadResult; equality, hash and text all come from that
 * value alone.
 */
package unnamed;

public final class MergedLoaded implements ReconcileResult {

	public LoadResult loaded;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof MergedLoaded)) {
			return false;
		}
		MergedLoaded that = (MergedLoaded) other;
		if (!Equality.equalsNullable(loaded, that.loaded)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// A null loaded hashes to 0, which agrees with equalsNullable treating two nulls as equal.
		return loaded == null ? 0 : loaded.hashCode();
	}

	@Override
	public final String toString() {
		return "Merged(loaded=" + loaded + ")";
	}
}
