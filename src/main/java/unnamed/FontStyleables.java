/*
 * Not instantiable. The two fields are the same array objects that androidx.core declares, so
 * attribute indexes from that library line up with them.
 */
package unnamed;

/**
 * The attribute sets a font-family resource is read with (ThrowableUtil.parseFontFamily): those
 * of the font-family element and those of each of its font elements, as androidx.core declares
 * them.
 */
public final class FontStyleables {
    public static final int[] FONT_FAMILY = androidx.core.R.styleable.FontFamily;
    public static final int[] FONT_FAMILY_FONT = androidx.core.R.styleable.FontFamilyFont;

    private FontStyleables() {
    }
}
