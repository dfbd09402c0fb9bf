/*
 * Appendable text that records spans beside a plain StringBuilder instead of applying them right
 * away. Appending a CharSequence first copies its spans into the deque, shifted by the current
 * length, and then appends the characters. setSpan pushes each entry to the front, so the deque
 * runs newest first. subSequence turns the entries that touch the requested range into a
 * SpannableStringBuilder, or returns plain text when none do.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SpannedBuilder implements Appendable, CharSequence {
   public StringBuilder text;
   public ArrayDeque spans;

   /**
    * Adds a character without any span, the same as append(char).
    */
   public void appendChar(char ch) {
      StringBuilder builder = this.text;
      builder.append(ch);
   }

   /**
    * Arrays are flattened recursively, so each element gets its own span over start..end; null
    * spans are ignored.
    */
   public static void applySpan(SpannedBuilder builder, Object span, int start, int end) {
      if (span != null) {
         if (span.getClass().isArray()) {
            Object[] array = (Object[])span;

            for(Object item : array) {
               applySpan(builder, item, start, end);
            }

         } else {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered.
            builder.setSpan(span, start, end, 33);
         }
      }
   }

   public void copySpans(int offset, CharSequence source) {
      if (source instanceof Spanned) {
         Spanned spanned = (Spanned)source;
         boolean isStyledBuilder = spanned instanceof StyledBuilder;
         Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
         // A null span array counts as empty and returns early.
         int i = spans != null ? spans.length : 0;
         if (i <= 0) {
            return;
         }

         if (isStyledBuilder) {
            // Styled builders keep their spans newest first, so copy them in reverse
            --i;

            while(i >= 0) {
               Object span = spans[i];
               // Source positions are shifted by offset: with offset 5, a span at 0..3 is stored
               // as 5..8.
               int start = ((SpannableStringBuilder)spanned).getSpanStart(span) + offset;
               int end = ((SpannableStringBuilder)spanned).getSpanEnd(span) + offset;
               int flags = ((SpannableStringBuilder)spanned).getSpanFlags(span);
               this.setSpan(span, start, end, flags);
               --i;
            }
         } else {
            // Other Spanned sources are copied in the order getSpans returns.
            for(int index = 0; index < i; ++index) {
               Object span = spans[index];
               int start = spanned.getSpanStart(span) + offset;
               int end = spanned.getSpanEnd(span) + offset;
               int flags = spanned.getSpanFlags(span);
               this.setSpan(span, start, end, flags);
            }
         }
      }

   }

   @Override
   public char charAt(int index) {
      return this.text.charAt(index);
   }

   @Override
   public int length() {
      return this.text.length();
   }

   public void setSpan(Object span, int start, int end, int flags) {
      ArrayDeque entries = this.spans;
      SpanEntry entry = new SpanEntry();
      entry.span = span;
      entry.start = start;
      entry.end = end;
      entry.flags = flags;
      VarHandle.storeStoreFence();
      // push adds at the head of the deque, which is why subSequence reverses it or iterates it in
      // descending order to get insertion order.
      entries.push(entry);
   }

   @Override
   public CharSequence subSequence(int start, int end) {
      ArrayDeque collection = this.spans;
      StringBuilder builder = this.text;
      int length = builder.length();
      List matching;
      // Only a non-empty range inside the text is searched. Otherwise no spans are used and the
      // plain text subSequence is returned.
      if (end > start && start >= 0 && end <= length) {
         if (start == 0 && length == end) {
            // The whole text keeps every span, reversed back to insertion order.
            ArrayList all = new ArrayList<>(collection);
            Collections.reverse(all);
            matching = Collections.unmodifiableList(all);
         } else {
            ArrayList inRange = new ArrayList<>(0);
            Iterator iterator = collection.descendingIterator();

            while(iterator.hasNext()) {
               SpanEntry span = (SpanEntry)iterator.next();
               // A span matches if it starts in the range, ends inside it, or covers it entirely.
               // For range 5..10, spans 6..12, 2..7 and 0..20 all match, but 10..12 does not.
               if (span.start >= start && span.start < end || span.end <= end && span.end > start || span.start < start && span.end > end) {
                  inRange.add(span);
               }
            }

            matching = Collections.unmodifiableList(inRange);
         }
      } else {
         matching = Collections.EMPTY_LIST;
      }

      if (matching.isEmpty()) {
         return builder.subSequence(start, end);
      } else {
         SpannableStringBuilder result = new SpannableStringBuilder(builder.subSequence(start, end));
         int subSequenceLength = result.length();

         for(SpanEntry span : (List<SpanEntry>)matching) {
            // Starts before the range are clipped to 0: for range 5..10, a span starting at 3
            // becomes one starting at 0.
            int spanStart = Math.max(0, span.start - start);
            // Span end is shifted by the range start and clipped to the result. For range
            // 5..10, span 6..12 becomes 1..5.
            int spanEnd = Math.min(subSequenceLength, span.end - start);
            result.setSpan(span.span, spanStart, spanEnd, span.flags);
         }

         return result;
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = this.text;
      return builder.toString();
   }

   @Override
   public Appendable append(char c) {
      StringBuilder builder = this.text;
      builder.append(c);
      return this;
   }

   @Override
   public Appendable append(CharSequence csq) {
      StringBuilder builder = this.text;
      // The offset is taken before the text is appended, so the copied spans line up with the new
      // characters.
      int offset = builder.length();
      this.copySpans(offset, csq);
      builder.append(csq);
      return this;
   }

   @Override
   public Appendable append(CharSequence csq, int start, int end) {
      // Only the selected slice is passed on, so its span positions count from start.
      CharSequence text = csq.subSequence(start, end);
      StringBuilder builder = this.text;
      int offset = builder.length();
      this.copySpans(offset, text);
      builder.append(text);
      return this;
   }
}
