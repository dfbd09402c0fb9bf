/*
 * Reads one custom attribute from an XML element into a typed value and records it by name.
 * parseAttributes resolves the element's attributes against Styleables.customAttribute and takes a
 * name and the last typed value found. setValue stores that value in the field chosen by type. The
 * copy constructor reuses another attribute's type with a new value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleAttribute {
    public int type;
    public boolean flagged = false;
    public float floatValue;
    public int colorValue;

    public int intValue;
    public boolean boolValue;
    public String stringValue;

    /**
     * Copies only type. flagged stays false, and the value comes from obj, which must suit that
     * type.
     */
    public StyleAttribute(StyleAttribute styleAttribute, Object obj) {
        styleAttribute.getClass();
        this.type = styleAttribute.type;
        setValue(obj);
    }

    /**
     * Walks only the indices present on the element. A later index overwrites an earlier name or
     * value, so when both index 1 and index 6 are set, the one read last decides the value and the
     * type.
     */
    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap map) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleables.customAttribute);
        int indexCount = obtainStyledAttributes.getIndexCount();
        String str = null;
        Object obj = null;
        int i = 0;
        int i2 = 0;
        boolean z = false;
        while (i2 < indexCount) {
            int index = obtainStyledAttributes.getIndex(i2);
            if (index == 0) {
                String string = obtainStyledAttributes.getString(index);
                if (string != null && string.length() > 0) {
                    // Index 0 capitalises the first letter, so "textColor" becomes "TextColor";
                    // index 10 keeps the name as written and sets flagged.
                    char upperCase = Character.toUpperCase(string.charAt(0));
                    String substring = string.substring(1);
                    string = String.valueOf(upperCase) + substring;
                }
                str = string;
            } else if (index == 10) {
                z = true;
                str = obtainStyledAttributes.getString(index);
            } else if (index == 1) {
                obj = Boolean.valueOf(obtainStyledAttributes.getBoolean(index, false));
                i = 6;
            } else if (index == 3) {
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                i = 3;
            } else if (index == 2) {
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                i = 4;
            } else if (index == 7) {
                // Unlike index 4, index 7 passes the dimension through applyDimension with unit 1,
                // TypedValue's dip unit, scaled by the display metrics.
                obj = Float.valueOf(TypedValue.applyDimension(1, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                i = 7;
            } else if (index == 4) {
                obj = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
                i = 7;
            } else if (index == 5) {
                obj = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
                i = 2;
            } else if (index == 6) {
                obj = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
                i = 1;
            } else if (index == 9) {
                obj = obtainStyledAttributes.getString(index);
                i = 5;
            } else if (index == 8) {
                int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                // Without a resource reference the attribute is read as a plain int, still under
                // type 8.
                if (resourceId == -1) {
                    resourceId = obtainStyledAttributes.getInt(index, -1);
                }
                obj = Integer.valueOf(resourceId);
                i = 8;
            }
            i2++;
        }
        // Both a name and a value are needed. Otherwise nothing is stored, and any earlier entry
        // under that name is kept.
        if (str != null && obj != null) {
            StyleAttribute styleAttribute = new StyleAttribute();
            styleAttribute.type = i;
            styleAttribute.flagged = z;
            styleAttribute.setValue(obj);
            map.put(str, styleAttribute);
        }
        // The TypedArray is recycled on both paths, after its last read.
        obtainStyledAttributes.recycle();
    }

    // Stores the value in the field that matches the attribute type.
    public final void setValue(Object obj) {
        // HashUtil.toIndex turns type into a case. An obj of the wrong class throws
        // ClassCastException, and a case outside 0–7 stores nothing.
        switch (HashUtil.toIndex(this.type)) {
            case 0:
            case 7:
                this.intValue = ((Integer) obj).intValue();
                return;
            case 1:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 2:
            case 3:
                this.colorValue = ((Integer) obj).intValue();
                return;
            case 4:
                this.stringValue = (String) obj;
                return;
            case 5:
                this.boolValue = ((Boolean) obj).booleanValue();
                return;
            case 6:
                this.floatValue = ((Float) obj).floatValue();
                return;
            default:
                return;
        }
    }

    public StyleAttribute() {}
}
