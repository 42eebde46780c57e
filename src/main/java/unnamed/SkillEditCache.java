/*
 * Skill drafts being edited, shared by the dsh/phone skill calls. token changes whenever the
 * cache is taken over (each change bumps version), so owners built from an older token are
 * stale. snapshots holds the recorded task snapshots drafts are made from, by (task,
 * generation).
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class SkillEditCache {
    /** Checks a skill id, "phone-task-" and 32 lowercase hex digits. */
    public static final IdValidator SKILL_ID_VALIDATOR = new IdValidator("phone-task-[a-f0-9]{32}");
    /** Checks a bundle revision, 32 lowercase hex digits. */
    public static final IdValidator REVISION_VALIDATOR = new IdValidator("[a-f0-9]{32}");

    public static final class IdValidator {
        private final Pattern pattern;

        IdValidator(String regex) {
            this.pattern = Pattern.compile(regex);
        }

        public final boolean check(String value) {
            return pattern.matcher(value).matches();
        }
    }

    public final Object lock = new Object();
    public Object token = new Object();
    private long version;
    public final Map<Object, Object> snapshots = new LinkedHashMap<>();

    public final synchronized long version() {
        return version;
    }

    /** Takes the cache over: owners of the earlier token become stale. */
    public final synchronized Object renewToken() {
        token = new Object();
        version++;
        return token;
    }
}
