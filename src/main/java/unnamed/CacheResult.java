/*
 * The answer DispatchRunnable2's check_save decides under the SkillEditCache's lock.
 */
package unnamed;

public final class CacheResult {
    public final EditOutcome value;

    public CacheResult(EditOutcome value) {
        this.value = value;
    }
}
