/*
 * Gives the app process's supplementary groups (the "Groups:" line of its /proc status) names in
 * the staged root filesystem's etc/group, so tools inside it don't fail on nameless group ids.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Answers a skip reason when there is no status text, no Groups line or no etc/group, or when
 * reading or writing fails. Otherwise it answers the number of lines appended, which is 0 when
 * every gid already has a name.
 */
public abstract class GroupNames {
    public static GroupNamesResult add(File root, String procStatus) {
        if (procStatus == null) return new GroupNamesResult("no process status", null);
        String groupsLine = null;
        for (String line : procStatus.split("\n")) {
            // If several lines start with "Groups:", the last one wins; substring(7) drops exactly
            // that prefix.
            if (line.startsWith("Groups:")) groupsLine = line.substring(7).trim();
        }
        if (groupsLine == null) return new GroupNamesResult("no Groups line", null);
        File groupFile = new File(root, "etc/group");
        if (!groupFile.isFile()) return new GroupNamesResult("no etc/group", null);
        try {
            Set<String> known = new LinkedHashSet<>();
            String existing = new String(Files.readAllBytes(groupFile.toPath()), StandardCharsets.UTF_8);
            for (String line : existing.split("\n")) {
                String[] fields = line.split(":", -1);
                // The third colon field is the gid; the -1 limit keeps empty fields, so "name:x:"
                // still yields an empty fields[2].
                if (fields.length > 2) known.add(fields[2]);
            }
            StringBuilder added = new StringBuilder();
            int count = 0;
            for (String gid : groupsLine.split("\\s+")) {
                // Empty tokens, non-digit tokens and gids already named are skipped. For example,
                // with "3003 9997" and 3003 present, only "aid_9997:x:9997:" is added.
                if (gid.isEmpty() || !gid.chars().allMatch(Character::isDigit) || known.contains(gid)) continue;
                added.append("aid_").append(gid).append(":x:").append(gid).append(":\n");
                // Marking the gid as known stops a gid repeated in the Groups line from being
                // appended twice.
                known.add(gid);
                count++;
            }
            if (count > 0) {
                try (FileOutputStream out = new FileOutputStream(groupFile, true)) {
                    // Without this newline, the first added entry would run onto an unterminated
                    // last line.
                    if (!existing.isEmpty() && !existing.endsWith("\n")) out.write('\n');
                    out.write(added.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            return new GroupNamesResult(null, count);
        } catch (Exception unwritable) {
            return new GroupNamesResult(unwritable.getMessage(), null);
        }
    }
}
