/*
 * Reads /proc entries for the launcher's cleanup: the parent pid and name of a stat line, whether
 * a path lies under a directory, and which processes belong to this runtime.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ProcessScanner {
    /** (ppid, name) of a /proc/<pid>/stat line, or null when it doesn't parse. */
    public static EventEntry parseStat(String stat) {
        int open = stat.indexOf('(');
        int close = stat.lastIndexOf(')');
        if (open < 0 || close < open) return null;
        String[] rest = stat.substring(close + 1).trim().split(" ");
        if (rest.length < 2) return null;
        try {
            return new EventEntry(Integer.parseInt(rest[1]), stat.substring(open + 1, close));
        } catch (NumberFormatException malformed) {
            return null;
        }
    }

    public static boolean isUnder(String path, String dir) {
        return path != null && (path.equals(dir) || path.startsWith(dir + "/"));
    }

    /**
     * The processes of this runtime: those started for one of `roots`, working under one of them,
     * recorded in `known`, or descended from any of these, never this app's own process.
     */
    public static ArrayList ownedBy(List processes, Set roots, int myPid, Map known) {
        Set<Integer> owned = new LinkedHashSet<>();
        for (Object item : processes) {
            ProcEntry entry = (ProcEntry) item;
            if (entry.pid == myPid) continue;
            boolean mine = known.containsKey(entry.pid) || roots.contains(entry.runtimeRoot);
            for (Object root : roots) {
                if (isUnder(entry.cwd, (String) root)) mine = true;
            }
            if (mine) owned.add(entry.pid);
        }
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Object item : processes) {
                ProcEntry entry = (ProcEntry) item;
                if (entry.pid != myPid && owned.contains(entry.ppid) && owned.add(entry.pid)) grew = true;
            }
        }
        ArrayList result = new ArrayList<>();
        for (Object item : processes) {
            if (owned.contains(((ProcEntry) item).pid)) result.add(item);
        }
        return result;
    }
}
