/*
 * Resolves five standard charsets once, when the class initialises, and exposes them as public
 * constants.
 */
package unnamed;

import java.nio.charset.Charset;

/** Charset instances looked up by name. */
public abstract class Charsets {
    public static final Charset UTF_16BE;
    public static final Charset UTF_16LE;
    public static final Charset US_ASCII;
    public static final Charset ISO_8859_1;
    public static final Charset UTF_8;

    static {
        // Each of these names is one the Java platform must support. A failed lookup would throw
        // and abort class initialisation.
        Charset utf8 = Charset.forName("UTF-8");
        utf8.getClass();
        UTF_8 = utf8;
        Charset.forName("UTF-16").getClass();
        Charset utf16be = Charset.forName("UTF-16BE");
        utf16be.getClass();
        UTF_16BE = utf16be;
        Charset utf16le = Charset.forName("UTF-16LE");
        utf16le.getClass();
        UTF_16LE = utf16le;
        Charset usAscii = Charset.forName("US-ASCII");
        usAscii.getClass();
        US_ASCII = usAscii;
        Charset iso88591 = Charset.forName("ISO-8859-1");
        iso88591.getClass();
        ISO_8859_1 = iso88591;
    }
}
