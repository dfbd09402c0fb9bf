/*
 * Builds a static lookup once at class load and answers it by Java class name. Primitives and
 * their boxes map to the same Kotlin name, the listed java.lang and java.util types map to their
 * Kotlin names, and Function0 to Function22 map to themselves. The private map is only read after
 * the static block, so lookups need no locking.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The names Kotlin gives Java classes that it maps to its own types (int is Int, java.lang.Object
 * is Any, java.util.List is List ...).
 */
public final class RuntimeHelpers {
    private static final Map SIMPLE_NAMES = new HashMap();

    static {
        String[][] primitives = {
            {"boolean", "java.lang.Boolean", "Boolean"}, {"char", "java.lang.Character", "Char"},
            {"byte", "java.lang.Byte", "Byte"}, {"short", "java.lang.Short", "Short"},
            {"int", "java.lang.Integer", "Int"}, {"float", "java.lang.Float", "Float"},
            {"long", "java.lang.Long", "Long"}, {"double", "java.lang.Double", "Double"}};
        for (String[] names : primitives) {
            // Both int and java.lang.Integer map to Int, so primitive and boxed names give the
            // same answer.
            SIMPLE_NAMES.put(names[0], names[2]);
            SIMPLE_NAMES.put(names[1], names[2]);
        }
        String[][] mapped = {
            {"java.lang.Object", "Any"}, {"java.lang.String", "String"},
            {"java.lang.CharSequence", "CharSequence"}, {"java.lang.Throwable", "Throwable"},
            {"java.lang.Cloneable", "Cloneable"}, {"java.lang.Number", "Number"},
            {"java.lang.Comparable", "Comparable"}, {"java.lang.Enum", "Enum"},
            {"java.lang.annotation.Annotation", "Annotation"}, {"java.lang.Iterable", "Iterable"},
            {"java.util.Iterator", "Iterator"}, {"java.util.Collection", "Collection"},
            {"java.util.List", "List"}, {"java.util.Set", "Set"},
            {"java.util.ListIterator", "ListIterator"}, {"java.util.Map", "Map"},
            {"java.util.Map$Entry", "Entry"}};
        for (String[] names : mapped) {
            // Nested classes are keyed by binary name with $, so java.util.Map$Entry must be
            // looked up, not Map.Entry.
            SIMPLE_NAMES.put(names[0], names[1]);
        }
        // Kotlin's function interfaces keep their names: kotlin.jvm.functions.Function2 is Function2.
        for (int arity = 0; arity <= 22; arity++) {
            // Arity runs from 0 to 22 inclusive; Function23 and above give null.
            SIMPLE_NAMES.put("kotlin.jvm.functions.Function" + arity, "Function" + arity);
        }
    }

    private RuntimeHelpers() {
    }

    /** Kotlin's simple name of the Java class named javaName, or null when Kotlin keeps the Java name. */
    public static String kotlinSimpleName(String javaName) {
        // An unlisted name such as java.util.ArrayList gives null.
        return (String) SIMPLE_NAMES.get(javaName);
    }
}
