/*
 * Holds a text tagged with a kind byte: kind 1 stores the text after
 * CoroutineErrors.normalizeText, while other kinds keep it unchanged. matchesText normalizes its
 * argument the same way, then uses TextUtilsKt.contains to test whether that result contains the
 * stored text.
 */
package unnamed;

public final class NormalizedName {

    public final byte kind;
    public final String text;

    public NormalizedName(String text, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                // getClass() only forces a NullPointerException for a null text, before
                // normalization runs.
                text.getClass();
                this.text = CoroutineErrors.normalizeText(text);
                return;
            }
            default:
                this.text = text;
                return;
        }
    }

    public boolean matchesText(String text) {
        text.getClass();
        return TextUtilsKt.contains(CoroutineErrors.normalizeText(text), this.text, true);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Only kind 0 renders as the text in angle brackets; every other kind falls back
                // to Object's identity string.
                return "<" + text + ">";
            default:
                return super.toString();
        }
    }
}
