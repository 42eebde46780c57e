/*
 * What identifies one installation of an app: its uid, version name, last update time and the
 * SHA-256 digest (hex) of its signing certificate. Two reads are equal while the same build stays
 * installed.
 */
package unnamed;

import java.util.Objects;

public final class InstallationInfo {
    public final Integer uid;
    public final String version;
    public final Long updated;
    public final String signingDigest;

    public InstallationInfo(Integer uid, String version, Long updated, String signingDigest) {
        this.uid = uid;
        this.version = version;
        this.updated = updated;
        this.signingDigest = signingDigest;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InstallationInfo)) {
            return false;
        }
        InstallationInfo that = (InstallationInfo) other;
        return Objects.equals(uid, that.uid) && Objects.equals(version, that.version)
                && Objects.equals(updated, that.updated) && Objects.equals(signingDigest, that.signingDigest);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, version, updated, signingDigest);
    }
}
