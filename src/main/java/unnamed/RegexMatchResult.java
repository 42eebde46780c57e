/*
 * Wraps one successful Matcher match together with its input, and exposes the matched text, its
 * range and a group list built on first use. next() builds a new Matcher from the same pattern
 * instead of advancing this one, so earlier results keep their positions.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatchResult implements MatchResult {
   /**
    * Created on the first getGroupValues call and reused after that.
    */
   public MatchGroups groupsCache;
   public final Matcher matcher;
   public final CharSequence input;
   public final MatchGroupsHolder groupsHolder;

   public RegexMatchResult(Matcher matchResult, CharSequence input) {
      this.matcher = matchResult;
      this.input = input;
      this.groupsHolder = new MatchGroupsHolder(this);
   }

   public final List getGroupValues() {
      if (this.groupsCache == null) {
         this.groupsCache = new MatchGroups(0, this);
      }

      MatchGroups groups = this.groupsCache;
      return (List)groups;
   }

   public final IntRange getRange() {
      // Matcher.end() is one past the last matched character; a three-character match at index 2
      // has start 2 and end 5.
      return Ranges.until(this.matcher.start(), this.matcher.end());
   }

   public final String getValue() {
      return this.matcher.group();
   }

   public final RegexMatchResult next() {
      // Step past an empty match so the search cannot stall on the same position
      int nextIndex = this.matcher.end() + (this.matcher.end() == this.matcher.start() ? 1 : 0);
      // A match over 2..5 resumes at 5, and an empty match at 3 resumes at 4. An empty match at
      // the end of "abc" gives 4, which is past the length, so null is returned here rather than
      // letting find(int) throw IndexOutOfBoundsException.
      if (nextIndex <= this.input.length()) {
         Matcher nextMatcher = this.matcher.pattern().matcher(this.input);
         if (!nextMatcher.find(nextIndex)) {
            return null;
         }
         return new RegexMatchResult(nextMatcher, this.input);
      }
      return null;
   }

    /** groups(): what callers read as the group values. */
    public final List groups() {
        return getGroupValues();
    }

    /** value(): what callers read as the matched text. */
    public final String value() {
        return getValue();
    }
}
