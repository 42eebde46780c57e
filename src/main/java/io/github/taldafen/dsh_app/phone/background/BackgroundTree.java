/*
 * Reading the background display's UI tree: the replacements for a node's label and value matches
 * (group 1 of each match).
 */
package io.github.taldafen.dsh_app.phone.background;

import unnamed.MatchResult;
import unnamed.RegexMatchResult;

public final class BackgroundTree {
    private BackgroundTree() {
    }

    public static String matchLabel(MatchResult match) {
        return ((String) ((RegexMatchResult) match).getGroupValues().get(1)).trim();
    }

    public static String matchValue(MatchResult match) {
        return (String) ((RegexMatchResult) match).getGroupValues().get(1);
    }
}
