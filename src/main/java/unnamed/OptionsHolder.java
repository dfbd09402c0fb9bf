/*
 * Carries one Options reference, set once at construction and never replaced.
 */
package unnamed;

/** Holds the options a DefaultContext works with (Equality.createDefaultContext). */
public final class OptionsHolder {
    public final Options options;

    public OptionsHolder(Options options) {
        this.options = options;
    }
}
