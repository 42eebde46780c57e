/*
 * Ends an engine upgrade that must not go ahead: the reason (runtime_upgrade_blocked:…) becomes
 * the install's failure.
 */
package unnamed;

public abstract class BlockReporter {
    public static void report(String reason) {
        throw new RuntimeUpgradeBlockedException(reason);
    }
}
