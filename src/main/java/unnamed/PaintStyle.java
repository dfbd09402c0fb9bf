/*
 * Holds one element's style while SVG is read and drawn. set and setDeclarations fill fields from
 * attribute and style text. merge lets a child's specified fields override a copy of the parent's.
 * defaults() gives a fully specified starting point. The parse helpers turn text into colors,
 * opacities and numbers, and give null for what they cannot read, which leaves the field
 * unspecified.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The presentation properties of an SVG element (from its attributes, its style attribute and
 * matching style sheet rules). A null field is not specified and is inherited from the parent;
 * opacity and display apply to the element alone. Paints (fill, stroke) are a color (Integer),
 * NONE or CURRENT_COLOR.
 */
public final class PaintStyle {
    /**
     * Sentinel paint values, told apart from a color because a color is stored as an Integer.
     */
    public static final Object NONE = "none";
    public static final Object CURRENT_COLOR = "currentColor";

    public Object fill;
    public Float fillOpacity;
    public Boolean evenOdd;
    public Object stroke;
    public Float strokeOpacity;
    public VectorLength strokeWidth;
    public Paint.Cap lineCap;
    public Paint.Join lineJoin;
    public Float miterLimit;
    /**
     * Goes together with dashNone: set leaves this null whenever dashNone is true, and merge
     * copies the two only as a pair.
     */
    public float[] dashArray;
    public Boolean dashNone;
    public Float opacity;
    public Integer color;
    public String fontFamily;
    public VectorLength fontSize;
    public Integer fontWeight;
    public Boolean italic;
    /** 0 start, 1 middle, 2 end. */
    public Integer textAnchor;
    public Boolean visible;
    public Boolean display;

    /** The initial values of all properties, as a document's root inherits them. */
    public static PaintStyle defaults() {
        PaintStyle style = new PaintStyle();
        style.fill = Color.BLACK;
        style.fillOpacity = 1f;
        style.evenOdd = false;
        style.stroke = NONE;
        style.strokeOpacity = 1f;
        style.strokeWidth = new VectorLength(1f, "");
        style.lineCap = Paint.Cap.BUTT;
        style.lineJoin = Paint.Join.MITER;
        style.miterLimit = 4f;
        // dashArray stays null, which matches dashNone being true.
        style.dashNone = true;
        style.opacity = 1f;
        style.color = Color.BLACK;
        style.fontFamily = "serif";
        style.fontSize = new VectorLength(12f, "pt");
        style.fontWeight = 400;
        style.italic = false;
        style.textAnchor = 0;
        style.visible = true;
        style.display = true;
        return style;
    }

    /** Copies the properties that other specifies into this style. */
    public void merge(PaintStyle other) {
        // Only non-null fields of other overwrite, and a null there keeps this style's value. For
        // example, merging a style that sets only stroke = NONE into defaults changes stroke
        // alone.
        if (other.fill != null) fill = other.fill;
        if (other.fillOpacity != null) fillOpacity = other.fillOpacity;
        if (other.evenOdd != null) evenOdd = other.evenOdd;
        if (other.stroke != null) stroke = other.stroke;
        if (other.strokeOpacity != null) strokeOpacity = other.strokeOpacity;
        if (other.strokeWidth != null) strokeWidth = other.strokeWidth;
        if (other.lineCap != null) lineCap = other.lineCap;
        if (other.lineJoin != null) lineJoin = other.lineJoin;
        if (other.miterLimit != null) miterLimit = other.miterLimit;
        // dashArray has no null check of its own; it follows dashNone, so the two never come from
        // different styles.
        if (other.dashNone != null) {
            dashNone = other.dashNone;
            dashArray = other.dashArray;
        }
        if (other.opacity != null) opacity = other.opacity;
        if (other.color != null) color = other.color;
        if (other.fontFamily != null) fontFamily = other.fontFamily;
        if (other.fontSize != null) fontSize = other.fontSize;
        if (other.fontWeight != null) fontWeight = other.fontWeight;
        if (other.italic != null) italic = other.italic;
        if (other.textAnchor != null) textAnchor = other.textAnchor;
        if (other.visible != null) visible = other.visible;
        if (other.display != null) display = other.display;
    }

    public PaintStyle copy() {
        PaintStyle copy = new PaintStyle();
        // Merging into a blank style copies every non-null field. The dashArray array and the
        // VectorLength objects are shared with the original, not duplicated.
        copy.merge(this);
        return copy;
    }

    /** Sets the property name from its text value; unknown names and unreadable values are ignored. */
    public void set(String name, String value) {
        // A null value or "inherit" leaves the field as it was.
        if (value == null) {
            return;
        }
        String v = value.trim();
        if (v.equals("inherit")) {
            return;
        }
        switch (name) {
            case "fill":
                // An unreadable paint sets fill to null, which is unspecified, rather than keeping
                // an earlier value.
                fill = parsePaint(v);
                break;
            case "fill-opacity":
                fillOpacity = parseOpacity(v);
                break;
            case "fill-rule":
                // Any value other than "evenodd", "nonzero" included, gives the nonzero rule.
                evenOdd = v.equals("evenodd");
                break;
            case "stroke":
                stroke = parsePaint(v);
                break;
            case "stroke-opacity":
                strokeOpacity = parseOpacity(v);
                break;
            case "stroke-width":
                strokeWidth = VectorLength.parse(v);
                break;
            case "stroke-linecap":
                // An unrecognised cap falls back to BUTT, and below an unrecognised join falls
                // back to MITER; neither is ignored.
                lineCap = v.equals("round") ? Paint.Cap.ROUND : v.equals("square") ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
                break;
            case "stroke-linejoin":
                lineJoin = v.equals("round") ? Paint.Join.ROUND : v.equals("bevel") ? Paint.Join.BEVEL : Paint.Join.MITER;
                break;
            case "stroke-miterlimit":
                // An unreadable number sets the field to null.
                miterLimit = parseFloat(v);
                break;
            case "stroke-dasharray":
                if (v.equals("none")) {
                    dashNone = true;
                    dashArray = null;
                } else {
                    ArrayList<Float> values = new ArrayList<>();
                    // Values are split on runs of whitespace or commas. Parts VectorLength cannot
                    // read are dropped, and only the number of each length is kept, without its
                    // unit.
                    for (String part : v.split("[\\s,]+")) {
                        VectorLength length = VectorLength.parse(part);
                        if (length != null) {
                            values.add(length.value);
                        }
                    }
                    // An odd count is repeated to make it even, as SVG does.
                    int count = values.size() % 2 == 1 ? values.size() * 2 : values.size();
                    // Example: "5 3 2" yields [5, 3, 2, 5, 3, 2]. With no readable value the count
                    // is 0, and dashes are turned off.
                    float[] dashes = new float[count];
                    for (int i = 0; i < count; i++) {
                        dashes[i] = values.get(i % values.size());
                    }
                    dashNone = count == 0;
                    dashArray = count == 0 ? null : dashes;
                }
                break;
            case "opacity":
                opacity = parseOpacity(v);
                break;
            case "color":
                // Unlike fill, an unreadable color keeps the previous value instead of clearing
                // it.
                Integer parsed = parseColor(v);
                if (parsed != null) {
                    color = parsed;
                }
                break;
            case "font-family":
                fontFamily = v;
                break;
            case "font-size":
                fontSize = VectorLength.parse(v);
                break;
            case "font-weight":
                // "bolder" and "lighter" map to fixed 700 and 400, not relative to the parent. A
                // number is rounded, so "550.6" gives 551; other text gives null.
                fontWeight = v.equals("bold") || v.equals("bolder") ? 700 : v.equals("normal") || v.equals("lighter") ? 400 : parseWeight(v);
                break;
            case "font-style":
                // "normal" or any other value gives false.
                italic = v.equals("italic") || v.equals("oblique");
                break;
            case "text-anchor":
                textAnchor = v.equals("middle") ? 1 : v.equals("end") ? 2 : 0;
                break;
            case "visibility":
                // Only "visible" counts as visible; "hidden" and "collapse" both give false.
                visible = v.equals("visible");
                break;
            case "display":
                // Any value except "none" displays the element.
                display = !v.equals("none");
                break;
            default:
                break;
        }
    }

    /** Applies the declarations of a style attribute or rule, "fill:red; stroke:none". */
    public void setDeclarations(String declarations) {
        // Example: "fill:red; stroke:none" splits into two declarations. A part with no colon, or
        // one starting with a colon, is skipped. Names are lower-cased; values keep their case.
        for (String declaration : declarations.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0) {
                set(declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT), declaration.substring(colon + 1).trim());
            }
        }
    }

    private static Object parsePaint(String v) {
        if (v.equals("none")) {
            return NONE;
        }
        if (v.equals("currentColor")) {
            return CURRENT_COLOR;
        }
        if (v.startsWith("url(")) {
            // Gradients and patterns are not drawn; a fallback color after the reference is used.
            int close = v.indexOf(')');
            String fallback = close >= 0 ? v.substring(close + 1).trim() : "";
            // Example: "url(#g) red" paints red, and "url(#g)" alone paints nothing. The fallback
            // is parsed again, so it may also be none or currentColor.
            return fallback.isEmpty() ? NONE : parsePaint(fallback);
        }
        Integer color = parseColor(v);
        // A null result marks an unreadable paint, which set stores as unspecified.
        return color != null ? color : null;
    }

    /** "#rgb", "#rrggbb", "rgb(r, g, b)" (numbers or percentages) or a color name. */
    public static Integer parseColor(String v) {
        try {
            // Each of the three hex digits is multiplied by 17, so "#f80" becomes (255, 136, 0).
            if (v.startsWith("#") && v.length() == 4) {
                int r = Character.digit(v.charAt(1), 16);
                int g = Character.digit(v.charAt(2), 16);
                int b = Character.digit(v.charAt(3), 16);
                return Color.rgb(r * 17, g * 17, b * 17);
            }
            if (v.startsWith("rgb(") && v.endsWith(")")) {
                // With fewer than three parts, parts[i] throws, and the catch below turns that
                // into null. Parts past the third are ignored.
                String[] parts = v.substring(4, v.length() - 1).split(",");
                int[] channels = new int[3];
                for (int i = 0; i < 3; i++) {
                    String part = parts[i].trim();
                    // A percentage is scaled by 2.55, so "50%" gives 127.5, rounded to 128. Every
                    // channel is then clamped to 0 to 255.
                    float channel = part.endsWith("%") ? Float.parseFloat(part.substring(0, part.length() - 1)) * 2.55f : Float.parseFloat(part);
                    channels[i] = Math.max(0, Math.min(255, Math.round(channel)));
                }
                return Color.rgb(channels[0], channels[1], channels[2]);
            }
            // Names and six-digit hex go to Color.parseColor; its IllegalArgumentException for
            // unknown text becomes null in the catch.
            return Color.parseColor(v.toLowerCase(Locale.ROOT));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Float parseOpacity(String v) {
        Float value = parseFloat(v);
        // Clamped to 0 to 1, so "1.5" gives 1 and "-0.2" gives 0.
        return value == null ? null : Math.max(0f, Math.min(1f, value));
    }

    private static Float parseFloat(String v) {
        try {
            return Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer parseWeight(String v) {
        Float value = parseFloat(v);
        return value == null ? null : Math.round(value);
    }
}
