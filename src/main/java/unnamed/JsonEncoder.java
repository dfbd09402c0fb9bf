/*
 * Serializes an element tree by recursive descent. write dispatches on the element kind and
 * recurses into object values and array items one level deeper. newLine writes the line break and
 * indentation only when pretty printing is on. Primitives print through their own toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Writes JSON element trees as text according to its Settings: compact, or pretty printed with
 * one entry per line, nested entries indented and ": " after each key; object keys keep their
 * order unless sortKeys is set.
 */
public final class JsonEncoder {
    public final Settings settings;
    public final Wrapper module;

    public JsonEncoder(Settings settings, Wrapper module) {
        this.settings = settings;
        this.module = module;
    }

    /** element as JSON text; serializer is the element's serializer (JsonElement.Companion.serializer()). */
    public final String encode(PropertyAccessor serializer, JsonElement element) {
        StringBuilder builder = new StringBuilder();
        write(builder, element, 0);
        return builder.toString();
    }

    private void write(StringBuilder builder, JsonElement element, int depth) {
        if (element instanceof JsonMap) {
            Map content = ((JsonMap) element).content;
            // Empty objects and arrays print as {} or [] with no inner line break, even when
            // pretty printing.
            if (content.isEmpty()) {
                builder.append("{}");
                return;
            }
            // Keys are copied into a list, so sorting never reorders the map itself.
            List keys = new ArrayList(content.keySet());
            if (settings.sortKeys) {
                Collections.sort(keys);
            }
            builder.append('{');
            boolean first = true;
            for (Object key : keys) {
                // A comma goes before every entry except the first, so no trailing comma appears.
                if (!first) {
                    builder.append(',');
                }
                first = false;
                newLine(builder, depth + 1);
                JsonEscapes.appendEscaped(builder, (String) key);
                builder.append(settings.prettyPrint ? ": " : ":");
                write(builder, (JsonElement) content.get(key), depth + 1);
            }
            // The closing brace sits on its own line at the parent's depth. For example, {"a":1}
            // pretty printed with a two-space indent becomes "{", then a line with two spaces and
            // "a": 1, then "}".
            newLine(builder, depth);
            builder.append('}');
        } else if (element instanceof JsonList) {
            List content = ((JsonList) element).content;
            if (content.isEmpty()) {
                builder.append("[]");
                return;
            }
            builder.append('[');
            for (int i = 0; i < content.size(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                newLine(builder, depth + 1);
                write(builder, (JsonElement) content.get(i), depth + 1);
            }
            newLine(builder, depth);
            builder.append(']');
        } else {
            builder.append(element.toString());
        }
    }

    private void newLine(StringBuilder builder, int depth) {
        // In compact mode no separator or indent is written at all, so {"a":[1,2]} stays on one
        // line.
        if (!settings.prettyPrint) {
            return;
        }
        builder.append(settings.lineSeparator);
        for (int i = 0; i < depth; i++) {
            builder.append(settings.indent);
        }
    }
}
