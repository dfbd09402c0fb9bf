/*
 * Dispatches every operation on the kind byte, so get, put, parseValue and typeName must agree on
 * the numbering, and any kind above 9 behaves as a string. get casts the Bundle's raw value, put
 * stores it through the matching typed Bundle method, and parseValue turns text defaults into
 * scalars. Array kinds have no text form here.
 */
package unnamed;

import android.os.Bundle;

/**
 * The built-in argument types of navigation destinations, told apart by kind: 0 boolean[],
 * 1 boolean, 2 float[], 3 float, 4 integer[], 5 integer, 6 long[], 7 long, 8 reference (a
 * resource id), 9 string[], 10 string. Values are read from and written to a Bundle under the
 * argument's name; the scalar types also parse default values written as text.
 */
public final class BuiltinArgumentType extends ArgumentType {
    public final byte kind;

    public BuiltinArgumentType(boolean nullable, byte kind) {
        super(nullable);
        this.kind = kind;
    }

    @Override
    public final Object get(Bundle bundle, String key) {
        // key.getClass() acts as a null check: a null key throws NullPointerException before the
        // Bundle is read.
        key.getClass();
        // Bundle.get returns null for a missing key, and every cast below lets null through, so an
        // absent argument reads as null for every kind. A value of the wrong type throws
        // ClassCastException.
        Object value = bundle.get(key);
        switch (this.kind) {
            case 0:
                return (boolean[]) value;
            case 1:
                return (Boolean) value;
            case 2:
                return (float[]) value;
            case 3:
                return (Float) value;
            case 4:
                return (int[]) value;
            case 5:
            case 8:
                // A reference is stored as a plain int, so it reads back exactly as an integer
                // does.
                return (Integer) value;
            case 6:
                return (long[]) value;
            case 7:
                return (Long) value;
            case 9:
                return (String[]) value;
            default:
                return (String) value;
        }
    }

    @Override
    public final Object parseValue(String value) {
        value.getClass();
        switch (this.kind) {
            case 1:
                // Only the exact lower-case words are accepted; "True" or "1" throws.
                if (value.equals("true")) {
                    return Boolean.TRUE;
                }
                if (value.equals("false")) {
                    return Boolean.FALSE;
                }
                throw new IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.");
            case 3:
                return Float.parseFloat(value);
            // For example, "0x7f" parses as 127 and "12" as 12. Upper-case "0X" is not recognised
            // and throws. Integer.parseInt also rejects hexadecimal text above 0x7fffffff, since
            // it reads that text as a positive number.
            case 5:
            case 8:
                // "0x" marks a hexadecimal value, as resource ids are often written.
                return value.startsWith("0x") ? Integer.parseInt(value.substring(2), 16) : Integer.parseInt(value);
            case 7: {
                // A trailing L, as in Kotlin long literals, is allowed.
                String digits = value.endsWith("L") ? value.substring(0, value.length() - 1) : value;
                // For example, "0x10L" drops the L and then parses "10" in base 16 as 16. A
                // lower-case l is not stripped, so the text throws.
                return digits.startsWith("0x") ? Long.parseLong(digits.substring(2), 16) : Long.parseLong(digits);
            }
            // Any text other than exactly "null" is kept as given.
            case 10:
                // The text "null" stands for no value.
                return value.equals("null") ? null : value;
            default:
                // Array kinds go to ArgumentType's parseValue.
                return super.parseValue(value);
        }
    }

    @Override
    public final void put(Bundle bundle, String key, Object value) {
        key.getClass();
        switch (this.kind) {
            case 0:
                bundle.putBooleanArray(key, (boolean[]) value);
                break;
            case 1:
                // Unboxing a null Boolean, Float, Integer or Long throws NullPointerException, so
                // the scalar kinds need a value; array and string kinds accept null.
                bundle.putBoolean(key, (Boolean) value);
                break;
            case 2:
                bundle.putFloatArray(key, (float[]) value);
                break;
            case 3:
                bundle.putFloat(key, (Float) value);
                break;
            case 4:
                bundle.putIntArray(key, (int[]) value);
                break;
            case 5:
            case 8:
                bundle.putInt(key, (Integer) value);
                break;
            case 6:
                bundle.putLongArray(key, (long[]) value);
                break;
            case 7:
                bundle.putLong(key, (Long) value);
                break;
            case 9:
                bundle.putStringArray(key, (String[]) value);
                break;
            default:
                bundle.putString(key, (String) value);
                break;
        }
    }

    @Override
    public final String typeName() {
        // Kinds 5 and 8 are both stored as ints but keep separate names here.
        switch (this.kind) {
            case 0:
                return "boolean[]";
            case 1:
                return "boolean";
            case 2:
                return "float[]";
            case 3:
                return "float";
            case 4:
                return "integer[]";
            case 5:
                return "integer";
            case 6:
                return "long[]";
            case 7:
                return "long";
            case 8:
                return "reference";
            case 9:
                return "string[]";
            default:
                return "string";
        }
    }
}
