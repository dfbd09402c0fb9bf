/*
 * A named kind constant: the byte goes to the MathsKt constructor and the name serves as its text
 * form.
 */
package unnamed;

/**
 * The kind of a descriptor for a single primitive value (a number, a flag, a piece of text).
 * Such values may stand as keys of a JSON map (see ExportFactory.classifyJsonKind); kinds of
 * particular primitives may extend this class.
 */
public class ValueKind extends MathsKt {

    /** The kind of a JSON primitive: a value that is written as one token. */
    public static final ValueKind PRIMITIVE = new ValueKind((byte) 4, "PRIMITIVE");

    /** The name shown in error messages. */
    public final String name;

    public ValueKind(byte kind, String name) {
        super(kind);
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives the bare name, e.g. "PRIMITIVE".
        return name;
    }
}
