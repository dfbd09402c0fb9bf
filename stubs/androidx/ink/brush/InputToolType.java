// Stand-in for androidx.ink.brush.InputToolType (androidx.ink is not served by any registry): the
// kind of tool that produced a stroke input. The app refers to its constants by their shrunk
// names: f the mouse, g touch (and any other tool), h the stylus.
package androidx.ink.brush;

public final class InputToolType {
    public static final InputToolType e = new InputToolType("UNKNOWN");
    public static final InputToolType f = new InputToolType("MOUSE");
    public static final InputToolType g = new InputToolType("TOUCH");
    public static final InputToolType h = new InputToolType("STYLUS");

    private final String name;

    private InputToolType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "InputToolType." + name;
    }
}
