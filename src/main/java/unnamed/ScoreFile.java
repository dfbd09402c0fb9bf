/*
 * Key provider whose key is always "scores". Equality and hashing depend only on format.
 */
package unnamed;

public final class ScoreFile implements   KeyProvider {

    public ScoreFormat format;

    public ScoreFile(ScoreFormat format) {
        super();

        // Rejects a null format with a NullPointerException.
        format.getClass();

        this.format = format;
    }

    @Override
    public final String getKey() {
        return "scores";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScoreFile)) {
            return false;
        } else {
            ScoreFile that = (ScoreFile) other;
            // Compares formats by reference, not with equals.
            return this.format == that.format;

        }
    }

    @Override
    public int hashCode() {
        return this.format.hashCode();
    }

    @Override
    public String toString() {
        return "Score(format=" + this.format + ")";
    }

    /**
     * Leaves format null.
     */
    public ScoreFile() {
    }
}
