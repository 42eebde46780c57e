/*
 * How one round of update installs ended, as its answer names it.
 */
package unnamed;

public final class InstallReport {
    public final String status;

    public InstallReport(String status) {
        this.status = status;
    }
}
