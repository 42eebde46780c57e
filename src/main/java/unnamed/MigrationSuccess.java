/*
 * A finished PRoot-link migration: how many links became files of their own.
 */
package unnamed;

public final class MigrationSuccess implements MigrationResult {
    public final int count;

    public MigrationSuccess(int count) {
        this.count = count;
    }
}
