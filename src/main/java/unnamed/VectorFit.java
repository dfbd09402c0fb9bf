/*
 * Immutable fit settings: parse reads the attribute text, and transform builds the matrix for a
 * given viewport and viewBox.
 */
package unnamed;

/**
 * How a viewBox is fitted into its viewport (SVG preserveAspectRatio): alignX and alignY are
 * 0 (min), 0.5 (mid) or 1 (max); none stretches the box to the viewport; slice scales it to cover
 * the viewport rather than to fit inside it (meet).
 */
public final class VectorFit {
    public static final VectorFit DEFAULT = new VectorFit(false, 0.5f, 0.5f, false);

    public final boolean none;
    public final float alignX;
    public final float alignY;
    public final boolean slice;

    public VectorFit(boolean none, float alignX, float alignY, boolean slice) {
        this.none = none;
        this.alignX = alignX;
        this.alignY = alignY;
        this.slice = slice;
    }

    /** Parses "xMidYMid meet", "none", "xMinYMax slice"; the default for anything else. */
    public static VectorFit parse(String text) {
        if (text == null) {
            return DEFAULT;
        }
        String[] parts = text.trim().split("\\s+");
        int i = 0;
        // A leading "defer" is skipped. An empty text or a lone "defer" gives DEFAULT.
        if (i < parts.length && parts[i].equals("defer")) {
            i++;
        }
        if (i >= parts.length) {
            return DEFAULT;
        }
        String align = parts[i++];
        boolean slice = i < parts.length && parts[i].equals("slice");
        // "none" ignores any following slice keyword.
        if (align.equals("none")) {
            return new VectorFit(true, 0f, 0f, false);
        }
        // Expects x, three letters, Y and three letters. Matching is case-sensitive, and an
        // unknown part such as "Foo" counts as Mid.
        if (align.length() != 8 || !align.startsWith("x") || align.charAt(4) != 'Y') {
            return DEFAULT;
        }
        return new VectorFit(false, position(align.substring(1, 4)), position(align.substring(5, 8)), slice);
    }

    private static float position(String part) {
        switch (part) {
            case "Min":
                return 0f;
            case "Max":
                return 1f;
            default:
                return 0.5f;
        }
    }

    /** The matrix that maps viewBox into viewport. */
    public android.graphics.Matrix transform(Bounds viewport, Bounds viewBox) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // A missing or empty viewBox gives the identity matrix.
        if (viewBox == null || viewBox.width <= 0f || viewBox.height <= 0f) {
            return matrix;
        }
        float scaleX = viewport.width / viewBox.width;
        float scaleY = viewport.height / viewBox.height;
        float tx = viewport.x;
        float ty = viewport.y;
        if (!none) {
            // Take a 200x100 viewport and a 100x100 viewBox. Meet uses scale 1 and shifts x by
            // (200 - 100) * 0.5 = 50, while slice uses scale 2 and shifts y by (100 - 200) * 0.5 =
            // -50.
            float scale = slice ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            tx += (viewport.width - viewBox.width * scale) * alignX;
            ty += (viewport.height - viewBox.height * scale) * alignY;
            scaleX = scale;
            scaleY = scale;
        }
        // Because of pre-concatenation, points take these steps in reverse: first minus the
        // viewBox origin, then the scale, then the translation.
        matrix.preTranslate(tx, ty);
        matrix.preScale(scaleX, scaleY);
        matrix.preTranslate(-viewBox.x, -viewBox.y);
        return matrix;
    }
}
