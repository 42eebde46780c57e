/*
 * Facade for kotlin-stdlib's Intrinsics under another name the files use: the same as Checks.
 */
package unnamed;

public final class ObjectChecks extends Checks {
    private ObjectChecks() {
    }
}
