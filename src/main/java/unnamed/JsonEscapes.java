/*
 * Builds JSON string literals. appendEscaped wraps a value in double quotes and replaces each
 * character that has an entry in ESCAPES. The static block fills ESCAPES for control characters,
 * the quote and the backslash, and fills ESCAPE_FLAGS with a marker for each of those characters.
 */
package unnamed;

public abstract class JsonEscapes {
   public static final String[] ESCAPES;
   public static final byte[] ESCAPE_FLAGS;

   public static final char hexDigit(int value) {
      int idx = value & 15;
      // Maps the low four bits to a lowercase hex digit: 48 is '0', and 87 plus 10 is 'a', so 11
      // gives 'b'.
      return (char)(idx < 10 ? 48 + idx : 87 + idx);
   }

   public static final void appendEscaped(StringBuilder sb, String value) {
      sb.append('"');
      int i = 0;
      int len = value.length();

      for(int escapeStartIndex = 0; escapeStartIndex < len; ++escapeStartIndex) {
         char ch = value.charAt(escapeStartIndex);
         String escape = null;
         String[] escapes = ESCAPES;
         // Characters at or past the table length of 93 are never escaped, because the table ends
         // at the backslash.
         if (ch < escapes.length) {
            escape = escapes[ch];
         }

         if (escape != null) {
            // Copies the unescaped run since the last escape, then the escape itself; i marks
            // where the next run starts.
            sb.append(value, i, escapeStartIndex);
            sb.append(escape);
            i = escapeStartIndex + 1;
         }
      }

      // i stays 0 only when nothing was escaped, so in that case the value is appended whole.
      if (i != 0) {
         sb.append(value, i, value.length());
      } else {
         sb.append(value);
      }

      sb.append('"');
   }

   static {
      String[] escapes = new String[93];

      for(int code = 0; code < 32; ++code) {
         escapes[code] = "\\u" + hexDigit(code >> 12) + hexDigit(code >> 8) + hexDigit(code >> 4) + hexDigit(code);
      }

      escapes[34] = "\\\"";
      escapes[92] = "\\\\";
      escapes[9] = "\\t";
      escapes[8] = "\\b";
      escapes[10] = "\\n";
      escapes[13] = "\\r";
      escapes[12] = "\\f";
      ESCAPES = escapes;
      byte[] flags = new byte[93];

      // Control characters get flag 1. Those with short escapes are then set to the character code
      // that follows the backslash, for example 116 ('t') for tab.
      for(int code = 0; code < 32; ++code) {
         flags[code] = 1;
      }

      flags[34] = 34;
      flags[92] = 92;
      flags[9] = 116;
      flags[8] = 98;
      flags[10] = 110;
      flags[13] = 114;
      flags[12] = 102;
      ESCAPE_FLAGS = flags;
   }
}
