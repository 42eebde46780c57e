/*
 * Suggested instructions for the card, at most limit of them. No source of suggestions for a task
 * is known here, so the list stays empty and the card shows none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ActionSuggester {
    public final int limit;

    public ActionSuggester(int limit) {
        this.limit = limit;
    }

    public final List suggest(TaskInfo task) {
        return new ArrayList();
    }
}
