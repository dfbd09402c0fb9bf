/*
 * Maps one value to another according to the mode byte given at construction.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public final class MapEntryFormatter implements Mapper
{
    public final byte mode;
    public MapEntryFormatter(byte b)
    {
        this.mode = b;
    }

    @Override
    public final Object transform(Object entryObj)
    {
        switch (mode)
        {
            // Formats an integer key and its Glyph as one XML element line, with the key written
            // as uppercase hexadecimal, such as 255 giving "FF", followed by the glyph's position,
            // size and horizontal advance.
            case 0:
                Map.Entry entry = (Map.Entry) entryObj;

                entry.getClass();
                int keyInt = ((Number)entry.getKey()).intValue();
                Glyph value = (Glyph) entry.getValue();

                SharedHelpers.checkRadix(16);
                String hexString = Integer.toString(keyInt, 16);
                hexString.getClass();
                String upperCase = hexString.toUpperCase(Locale.ROOT);
                upperCase.getClass();

                return "   <g c=\"" + upperCase + "\" x=\"" + value.x + "\" y=\"" + value.y + "\" w=\"" + value.width + "\" h=\"" + value.height + "\" h-a-x=\"" + value.advanceX + "\" />\n";

            // Any other mode only requires a non-null Boolean, throwing otherwise, and returns
            // Unit.
            default:
                ((Boolean) entryObj).getClass();
                return Unit.INSTANCE;
        }
    }
}
