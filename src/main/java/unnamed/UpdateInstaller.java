/*
 * The update installer's last step: the answer of one install round, built from the round's
 * report, the per-package results, the snapshots installed without the user (by package), the
 * installs that failed on the user's side and the packages newly updated without the user.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class UpdateInstaller {
    public final LinkedHashMap<String, Object> buildResult(InstallReport report, ArrayList results, LinkedHashMap silentSnapshots,
            List userFailures, ArrayList newSilentUpdates) {
        LinkedHashMap<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", report.status);
        answer.put("results", results);
        answer.put("silent", new ArrayList<Object>(silentSnapshots.keySet()));
        answer.put("userFailures", userFailures);
        answer.put("newSilentUpdates", newSilentUpdates);
        return answer;
    }
}
