/*
 * Stand-in for kotlin's MatcherMatchResult.groups under an R8 name: the group collection of a match,
 * kept with the match it belongs to.
 */
package unnamed;

public final class MatchGroupsHolder {
    public final RegexMatchResult result;

    public MatchGroupsHolder(RegexMatchResult result) {
        this.result = result;
    }
}
