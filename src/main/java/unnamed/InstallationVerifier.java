/*
 * Checks that the app whose screen is read (DispatchingCallable kind 26) is installed, and which
 * build it is: inspect gives the InstallationInfo and the node filters for that app (its view ids
 * are the only ones a read reports), or null when none of knownPackages is installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

public final class InstallationVerifier {
    public static final List knownPackages = Collections.singletonList("net.gsantner.markor");

    private InstallationVerifier() {
    }

    public static EventEntry inspect(Context context) {
        for (Object name : knownPackages) {
            String packageName = (String) name;
            PackageInfo info;
            try {
                info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            String digest = null;
            if (info.signingInfo != null) {
                Signature[] signers = info.signingInfo.getApkContentsSigners();
                if (signers != null && signers.length > 0) {
                    digest = sha256(signers[0].toByteArray());
                }
            }
            Integer uid = info.applicationInfo != null ? Integer.valueOf(info.applicationInfo.uid) : null;
            InstallationInfo installation = new InstallationInfo(uid, info.versionName, Long.valueOf(info.lastUpdateTime), digest);
            return new EventEntry(installation, Collections.singletonMap("viewIdPrefix", packageName + ":id/"));
        }
        return null;
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
