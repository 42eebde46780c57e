/*
 * Stand-in for kotlin's MatcherMatchResult.groupValues under an R8 name: the text of each group of a
 * match, group 0 first; a group that took part in no match reads as "". The int is R8's class-merge
 * selector.
 */
package unnamed;

import java.util.AbstractList;

public final class MatchGroups extends AbstractList implements GroupList {
    public final RegexMatchResult result;

    public MatchGroups(int kind, RegexMatchResult result) {
        this.result = result;
    }

    @Override
    public int size() {
        return result.matcher.groupCount() + 1;
    }

    @Override
    public Object get(int index) {
        String group = result.matcher.group(index);
        return group != null ? group : "";
    }
}
