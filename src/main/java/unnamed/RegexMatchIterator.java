/*
 * Lazily splits text into the ranges between matches, as a read-only Iterator of IntRange. hasNext
 * and next share a three-state flag: -1 means not yet computed, 1 means a range is ready and 0
 * means finished. calculateNext fills nextRange and advances nextSearchIndex; next hands the range
 * out and resets the flag to -1.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class RegexMatchIterator implements Iterator, KMappedMarker {
   public IntRange nextRange;
   public int matchCount;
   public final MatchSource input;
   public int state;
   public int limit;
   public int nextSearchIndex;

   public RegexMatchIterator(MatchSource input) {
      this.input = input;
      this.state = -1;
      // The clamp evaluates to 0 here, so both the first range and the first search start at index
      // 0.
      this.nextSearchIndex = this.limit = Clamp.coerceIn(0, 0, input.text.length());
   }

   public final void calculateNext() {
      MatchSource input = this.input;
      CharSequence text = input.text;
      int searchIndex = this.nextSearchIndex;
      if (searchIndex < 0) {
         this.state = 0;
         this.nextRange = null;
         return;
      }

      int matchLimit = input.limit;
      // With a positive limit on the input, the rest of the text becomes the last range once the
      // match count reaches it; e.g. limit 2 gives at most two ranges. A search index past the end
      // also ends with the tail.
      if (matchLimit > 0 && ++this.matchCount >= matchLimit || searchIndex > text.length()) {
         this.nextRange = new IntRange(this.limit, text.length() - 1, 1);
         this.nextSearchIndex = -1;
      } else {
         EventEntry match = (EventEntry) input.matcher.invoke(text, this.nextSearchIndex);
         if (match == null) {
            this.nextRange = new IntRange(this.limit, text.length() - 1, 1);
            this.nextSearchIndex = -1;
         } else {
            int start = ((Number) match.first).intValue();
            int length = ((Number) match.second).intValue();
            // The range ahead of this match starts where the previous match ended.
            this.nextRange = Clamp.until(this.limit, start);
            this.limit = start + length;
            // an empty match must still move the search forward
            this.nextSearchIndex = this.limit + (length == 0 ? 1 : 0);
         }
      }

      this.state = 1;
   }

   @Override
   public final boolean hasNext() {
      if (this.state == -1) {
         this.calculateNext();
      }

      return this.state == 1;
   }

   @Override
   public final Object next() {
      if (this.state == -1) {
         this.calculateNext();
      }

      if (this.state != 0) {
         IntRange range = this.nextRange;
         this.nextRange = null;
         this.state = -1;
         return range;
      }

      // Reached only once iteration has finished, when state is 0.
      Failures.throwNoSuchElement();
      return null;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
