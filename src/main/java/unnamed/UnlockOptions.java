/*
 * Which of the three unlocks the user turned on for phone tasks; the capsule warns while any is on.
 */
package unnamed;

public final class UnlockOptions {
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;

    public UnlockOptions(boolean firstOption, boolean secondOption, boolean thirdOption) {
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    public final boolean hasAny() {
        return this.firstOption || this.secondOption || this.thirdOption;
    }
}
