/*
 * Chooses its behavior from the kind byte. Kind 0 always matches, is always enabled, returns its
 * key as a PlainKey and builds a result from the input's value. Other kinds defer matching and
 * enabling to ValueSource, return the key as a RichKey and return a null result. setText ignores
 * its argument for every kind.
 */
package unnamed;

public final class TypedValueSource extends ValueSource {
    public final byte kind;
    public SourceKey getKey;

    public TypedValueSource(byte b) {
        this.kind = b;
    }

    private final void ignoreSequence(CharSequence charSequence) {
    }

    @Override
    public boolean matches(SourceKey sourceKey) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.matches(sourceKey);
        }
    }

    @Override
    public void setText(CharSequence charSequence) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public final SourceKey getKey() {
        switch (this.kind) {
            case 0:
                // The stored key must be of the type for this kind, or the cast throws
                // ClassCastException.
                return (PlainKey) this.getKey;
            default:
                return (RichKey) this.getKey;
        }
    }

    @Override
    public boolean isEnabled() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.isEnabled();
        }
    }

    @Override
    public final SourceResult createResult(ResultInput resultInput) {
        switch (this.kind) {
            case 0:
                return SourceResult.of(resultInput.value);
            default:
                return null;
        }
    }
}
