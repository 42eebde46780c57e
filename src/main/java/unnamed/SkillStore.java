/*
 * The skill settings of phone control, kept in the "dsh_phone" preferences (for example whether a
 * finished task is offered to be saved as a skill).
 */
package unnamed;

import android.content.SharedPreferences;

public final class SkillStore {
    public final SharedPreferences prefs;

    public SkillStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
