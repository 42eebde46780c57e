/*
 * One process seen in /proc: pid, parent pid, name (from stat), command line, the runtime root it
 * was started for (DSH_GO_RUNTIME_ROOT in its environment) and its working directory.
 */
package unnamed;

import java.util.List;

public final class ProcEntry {
    public final int pid;
    public final int ppid;
    public final String name;
    public final List cmdline;
    public final String runtimeRoot;
    public final String cwd;

    public ProcEntry(int pid, int ppid, String name, List cmdline, String runtimeRoot, String cwd) {
        this.pid = pid;
        this.ppid = ppid;
        this.name = name;
        this.cmdline = cmdline;
        this.runtimeRoot = runtimeRoot;
        this.cwd = cwd;
    }

    /** The launcher itself (proot or tawcroot from the app's native library directory). */
    public boolean isRuntime() {
        if (cmdline.isEmpty()) return false;
        String first = (String) cmdline.get(0);
        return first.endsWith("/libproot.so") || first.endsWith("/libtawcroot.so");
    }
}
