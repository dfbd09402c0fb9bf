/*
 * Value pair of a nullable file name and an outcome, with equality, hashing and toString built
 * from both fields.
 */
package unnamed;

public final class ImportedFile {

	public String name;

	public ResultValue outcome;

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof ImportedFile) {
				ImportedFile that = (ImportedFile) other;
				// name may be null on both sides, but outcome is dereferenced directly, so it must
				// be non-null.
				if (Equality.equalsNullable(name, that.name) && outcome.equals(that.outcome)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		String str = name;
		// Hash is 31 times the name's hash (0 for null) plus the outcome's hash.
		return outcome.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
	}

	@Override
	public final String toString() {
		return "ImportedFile(name=" + name + ", outcome=" + outcome + ")";
	}
}
