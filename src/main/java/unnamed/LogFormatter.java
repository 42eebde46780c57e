/*
 * Times and backups of the runtime's restore points: the time format of backup names, a saved
 * time as the log shows it, and the backups ("<file>.bak-<time>") in the engine's data.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class LogFormatter {
    public static Object defaultOptions() {
        return "yyyyMMdd-HHmmss";
    }

    public static String formatTime(long time, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    /** Every backup under dataDir; `progress` hears of each one. An unreadable one says so. */
    public static ArrayList<Diagnostic> scanBackups(File dataDir, String unreadable, IndexedCallback progress) {
        ArrayList<Diagnostic> found = new ArrayList<>();
        scan(dataDir, unreadable, progress, found);
        return found;
    }

    private static void scan(File dir, String unreadable, IndexedCallback progress, ArrayList<Diagnostic> found) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, unreadable, progress, found);
                continue;
            }
            String name = child.getName();
            int mark = name.lastIndexOf(".bak-");
            if (mark <= 0) continue;
            progress.invoke(child.getPath());
            found.add(new Diagnostic(child.getPath(), name.substring(0, mark),
                    child.canRead() ? name.substring(mark + 5) : unreadable));
        }
    }
}
