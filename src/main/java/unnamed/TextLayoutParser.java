/*
 * Collects a block that is delimited by runs of a marker character. The first line added becomes
 * the info line, and every later line is added to the body with a trailing '\n'. tryContinue ends
 * the block at a long enough marker run, or else strips up to indent leading spaces. closeBlock
 * stores the unescaped, trimmed info line and the body into the LayoutBlock returned by getBlock.
 */
package unnamed;

public final class TextLayoutParser extends BlockParserBase {
   public String firstLine;
   public final LayoutBlock layoutState = new LayoutBlock();
   public final StringBuilder bodyText = new StringBuilder();

   public TextLayoutParser(char unorderedListStyle, int maxOListNumber, int codeIndent) {
      this.layoutState.markerChar = unorderedListStyle;
      this.layoutState.markerLength = maxOListNumber;
      this.layoutState.indent = codeIndent;
   }

   @Override
   public final void addLine(CharSequence line) {
      // closeBlock trims firstLine, so addLine must run at least once before the block closes.
      if(this.firstLine == null) {
         this.firstLine = line.toString();
         return;
      }
      this.bodyText.append(line).append('\n');
   }

   @Override
   public final void closeBlock() {
      String info = TextEscapes.unescape(this.firstLine.trim());
      LayoutBlock block = this.layoutState;
      block.info = info;
      block.literal = this.bodyText.toString();
   }

   @Override
   public final Block getBlock() {
      return this.layoutState;
   }

   @Override
   public final ContinueResult tryContinue(ParserState state) {
      int nextNonSpace = state.nextNonSpace;
      int index = state.index;
      CharSequence line = state.line;
      int indent = state.indent;
      LayoutBlock block = this.layoutState;
      // Lines indented by 4 or more never close the block. With marker '`' and length 3, "````  "
      // closes it (4 markers, then only spaces), while "``` x" does not.
      if(indent < 4) {
         char markerChar = block.markerChar;
         int markerLength = block.markerLength;
         // A long enough run of the marker character followed only by spaces ends the block.
         int count = Helpers.skipChars(markerChar, nextNonSpace, line.length(), line) - nextNonSpace;
         if(count >= markerLength && Helpers.skipSpaces(line, nextNonSpace + count, line.length()) == line.length()) {
            return new ContinueResult(-1, -1, true);
         }
      }

      // Strips at most block.indent spaces from the start. For example, indent 2 on "   x"
      // advances index by 2 and keeps one space in the body.
      int remaining = block.indent;
      int length = line.length();
      for(; remaining > 0 && index < length && line.charAt(index) == ' '; index++, remaining--) {
      }

      return ContinueResult.atIndex(index);
   }
}
