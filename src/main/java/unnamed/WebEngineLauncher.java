/*
 * Starts a bundled web runtime as a child process using one of three launch methods (tawcroot,
 * direct or proot), then watches its output for a tokened URL that marks it ready. Before each
 * start, cleanupProcesses scans /proc through scanProcesses, records the pids tied to this root in
 * the shared process table, and signals them until none remain or two seconds pass. Its result
 * decides whether the launch, PRoot-link migration and temporary-directory reclaim may go ahead.
 * launch then builds argv and environment from the manifest, placeholders, binds and patch files,
 * and hands the process streams to pump tasks. Stop and output handlers run on other threads and
 * share the volatile flags.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptySet;
import kotlin.Unit;

/**
 * Starts the bundled dsh web runtime, watches its output for the ready URL,
 * and cleans up processes that belong to this runtime.
 */
public final class WebEngineLauncher {
    public static final EncodingSpec tokenUrlPattern = new EncodingSpec("https?://[^\\s'\"]*[?&#]token=[A-Za-z0-9._~%-]+");
    /**
     * Captures the token value alone in group 1; applied to the URL above it yields "ab.c9".
     */
    public static final EncodingSpec TOKEN_PATTERN = new EncodingSpec("[?&#]token=([A-Za-z0-9._~%-]+)");
    /**
     * Case-insensitive test for text containing key, token, secret or password anywhere.
     */
    public static final EncodingSpec sensitiveKeyPattern = new EncodingSpec("(?i)(key|token|secret|password)");
    /**
     * The started child; null until builder.start() returns, and any non-null value makes launch
     * refuse a second start.
     */
    public volatile Process process;
    /**
     * Set by requestStop and never cleared in this class; launch checks it both before and after
     * starting the process, so a stop that arrives mid-launch still takes effect.
     */
    public volatile boolean stopRequested;
    public volatile boolean hardStopRequested;
    /**
     * Becomes true at the first tokened URL, after which handleOutputLine ignores every later
     * line; launch resets it just before starting a process.
     */
    public volatile boolean ready;
    public volatile TaskHandle waitTask;
    public volatile TaskHandle stopTask;
    /**
     * Error text recorded by failStart; it stays null when the failure came after a stop was
     * already requested.
     */
    public volatile String startError;
    public volatile boolean startPending;
    /**
     * Set once the phone patch has been spliced into an argument and never cleared by launch, so
     * over this instance's lifetime at most one launch argument receives that patch.
     */
    public boolean phonePatchApplied;
    public boolean launchDirect;
    public boolean launchTawcroot;
    public String fallbackReason;
    public final Context appContext;
    public final RuntimeManifest config;
    public final File rootDir;
    public final LaunchLogger logger;
    /**
     * A count of one, released either by a ready URL or by requestStop, so a thread waiting on it
     * wakes on success and on stop alike.
     */
    public final CountDownLatch readyLatch;
    /**
     * Holder built from a LauncherAction; processTable() reads its ProcessMap, whose owned map
     * from pid to process name is filled by findPreviousEngine and cleanupProcesses.
     */
    public final ContextHolder processTable;
    /**
     * Starting value only; launch replaces it with the port it actually probed before building
     * {PORT} and before any ready URL can be produced.
     */
    public int port;
    public final PluginStatus launchStatus;
    public final ProcReader procReader;

    public WebEngineLauncher(Context appContext, RuntimeManifest config, File rootDir, LaunchLogger logger) {
        this.appContext = appContext;
        this.config = config;
        this.rootDir = rootDir;
        this.logger = logger;
        readyLatch = new CountDownLatch(1);
        LauncherAction tableFactory = new LauncherAction(this, 0);
        this.processTable = new ContextHolder(tableFactory);
        port = 3080;
        launchStatus = new PluginStatus();
        procReader = new ProcReader();
    }

    /** Sends a signal only while the pid still names the same process and belongs to this app. */
    public static void killIfOwned(ProcEntry entry, int signal) {
        try {
            int pid = entry.pid;
            // Re-reads the process name from /proc stat just before signalling; a pid reused by
            // another program since the scan carries a different name and is left alone.
            EventEntry stat = ProcessScanner.parseStat(FileTextIO.readText(new File("/proc/" + pid + "/stat")));
            // Also requires the /proc/<pid> directory to belong to this app's uid, so a signal
            // only reaches processes of this app.
            if (Checks.areEqual(stat != null ? (String) stat.second : null, entry.name)
                    && Os.stat("/proc/" + pid).st_uid == android.os.Process.myUid()) {
                Os.kill(pid, signal);
            }
        } catch (Throwable error) {
            // Any read or signal failure, such as the process having exited and its /proc files
            // being gone, is logged and swallowed so the caller can go on with the remaining pids.
            ResultSupport.failure(error);
        }
    }

    /**
     * Replaces every occurrence of each key with its value, in the map's iteration order; with
     * {TMP} mapped to "/c/proot-tmp", "{TMP}/x" becomes "/c/proot-tmp/x". A value that contains a
     * key handled later is substituted again by that later entry.
     */
    public static final String replacePlaceholders(String s, Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            s = StringUtils.replace(s, key, value);
        }
        return s;
    }

    public static boolean waitForExit(Process process, long timeoutMs) throws InterruptedException {
        // Turns the millisecond timeout into an absolute System.nanoTime deadline; 500 ms becomes
        // 500000000 ns added to the current time.
        long deadline = timeoutMs * 1000000L + System.nanoTime();
        // Polls every 100 ms, so a 500 ms timeout gives about five checks; a timeout of zero or
        // less skips the loop and checks liveness once.
        while (process.isAlive() && System.nanoTime() < deadline) {
            Thread.sleep(100L);
        }
        // True only if the process has exited by now; an interrupt during sleep leaves as
        // InterruptedException instead.
        return !process.isAlive();
    }

    /** Returns the engine process named by the runtime pid file, if it still runs from this root. */
    public final ProcEntry findPreviousEngine() {
        // Every failure, including an unreadable file or a root whose canonical path cannot be
        // resolved, lands in the catch below and yields null rather than an error.
        File root = this.rootDir;
        try {
            // The pid file lives under the runtime root; when it is missing or not a regular file
            // there is no previous engine to find.
            File pidFile = new File(root, "tmp/dsh-web.pid");
            if (!pidFile.isFile()) {
                pidFile = null;
            }
            if (pidFile != null) {
                String text = LineSplitter.trim(FileTextIO.readText(pidFile)).toString();
                // Parses the trimmed text in base 10; non-numeric content, including an empty
                // file, gives null and so no previous engine.
                Integer pid = Numbers.parseIntOrNull(10, text);
                if (pid != null) {
                    int recordedPid = pid;
                    // Scans with no extra pids, so only processes listed in /proc are considered
                    // here.
                    ArrayList processes = scanProcesses(EmptySet.INSTANCE).processes;
                    // Keeps processes tied to this root, matched against both its absolute and its
                    // canonical path so a symlinked root still matches, and passes this app's own
                    // pid to ownedBy.
                    ArrayList owned = ProcessScanner.ownedBy(processes,
                            ByteArrayFormatter.setOf(new String[]{root.getAbsolutePath(), root.getCanonicalPath()}),
                            android.os.Process.myPid(), MapsKt.emptyMap());
                    // Every owned process is recorded in the shared table even when none matches
                    // the pid file, so the next cleanup pass targets them too.
                    for (Object item : owned) {
                        ProcEntry entry = (ProcEntry) item;
                        processTable().owned.put(entry.pid, entry.name);
                    }
                    ProcEntry previous = null;
                    for (Object item : owned) {
                        if (((ProcEntry) item).pid == recordedPid) {
                            previous = (ProcEntry) item;
                            break;
                        }
                    }
                    // The recorded pid must be among the owned processes; a pid now used by an
                    // unrelated program drops out here.
                    if (previous == null) {
                        return null;
                    }
                    List cmdline = previous.cmdline;
                    // A process with an empty cmdline is not treated as the engine.
                    if (cmdline.isEmpty()) {
                        return null;
                    }
                    // Accepted once any argument contains "/opt/node" or "dsh"; when none does the
                    // method returns null.
                    for (String arg : (List<String>) cmdline) {
                        if (!LineSplitter.contains(arg, "/opt/node", false) && !LineSplitter.contains(arg, "dsh", false)) {
                            continue;
                        }
                        return previous;
                    }
                    return null;
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    /** Watches runtime output for the first URL carrying a login token. */
    public final synchronized void handleOutputLine(String line) {
        // Lines after readiness or after a stop are ignored, so only the first tokened URL counts;
        // the method is synchronized, so the stdout and stderr pumps cannot both get past this
        // check.
        if (!ready && !stopRequested) {
            RegexMatchResult urlMatch = tokenUrlPattern.find(line, 0);
            if (urlMatch == null) {
                return;
            }
            String url = urlMatch.value();
            // The URL match already holds the token parameter; this second match isolates its
            // value in group 1.
            RegexMatchResult tokenMatch = TOKEN_PATTERN.find(url, 0);
            if (tokenMatch != null) {
                String token = (String) ((MatchGroups) tokenMatch.getGroupValues()).get(1);
                if (token != null) {
                    // ready is set and the latch released before the follow-up task starts, so
                    // threads woken by the latch already see ready as true.
                    ready = true;
                    this.readyLatch.countDown();
                    // The base URL is always loopback with the probed port, whatever host the
                    // output line printed; only the token is taken from the line.
                    String baseUrl = "http://127.0.0.1:" + port;
                    // Hands the base URL and token to a ThreadBody started as the dsh-ready task.
                    TaskRunner.start("dsh-ready", new SwitchRunnable2(this, baseUrl, token, 7), 21);
                }
            }
        }
    }

    public final synchronized void failStart(String error) {
        // Once a stop is under way, a start failure is neither recorded nor reported to the
        // logger; only the soft stop request is repeated.
        if (stopRequested) {
            requestStop(false);
            return;
        }
        // The error is stored before onStartFailed is called, so the logger can read it from this
        // launcher.
        this.startError = error;
        LaunchLogger.log(logger, "[dsh-app] start failed: ".concat(error));
        logger.onStartFailed(this);
        // Soft stop; if a process exists, a dsh-stop task handles it.
        requestStop(false);
    }

    public final ProcessMap processTable() {
        // Callers lock the returned map around cleanupProcesses, so it also serves as the
        // process-table lock.
        return (ProcessMap) processTable.getValue();
    }

    public final String activeLaunchMethod() {
        PluginStatus status = this.launchStatus;
        Process current = process;
        // Reads the volatile field once, so the null check and isAlive apply to the same process.
        boolean alive = current != null && current.isAlive();
        // Reports a method only while the started process is alive; before a start or after it
        // exits the result is null.
        if (status.started && alive) {
            return status.launchMethod;
        }
        return null;
    }

    public final boolean reclaimProcesses() {
        // Takes this lock and then the table lock, the same order launch uses, so the two paths
        // never wait on each other in reverse.
        synchronized (this) {
            CleanupState state;
            synchronized (processTable()) {
                // Runs without untilGone; true means no owned process remains, /proc was listed
                // and every pid could be inspected.
                state = cleanupProcesses(false);
            }
            return state.observationComplete;
        }
    }

    /**
     * Reads every visible /proc entry plus the given pids. Pids that cannot be
     * inspected are reported as unavailable; foreign or exited ones separately.
     */
    public final ProcScan scanProcesses(Set extraPids) {
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
        Object listing;
        try {
            File[] files = new File("/proc").listFiles();
            ArrayList pids;
            if (files != null) {
                pids = new ArrayList<>();
                for (File file : files) {
                    Integer pid = Numbers.parseIntOrNull(10, file.getName());
                    if (pid != null) {
                        pids.add(pid);
                    }
                }
            } else {
                Errors.fail("cannot enumerate /proc");
                pids = null;
            }
            // Errors while listing are captured as a failed result instead of escaping, so the
            // scan still checks the extra pids.
            listing = pids;
        } catch (Throwable error) {
            listing = ResultSupport.failure(error);
        }
        ArrayList processes = new ArrayList<>();
        LinkedHashSet unavailable = new LinkedHashSet<>();
        LinkedHashSet foreign = new LinkedHashSet<>();
        boolean listingFailed = listing instanceof Result.Failure;
        EmptyList none = EmptyList.INSTANCE;
        // A failed listing leaves only the extra pids; the set merges duplicates, so listing [12,
        // 40] plus extras {40, 77} checks 12, 40 and 77 once each.
        for (Number number : (Set<Number>) ListUtils.toSet(ListUtils.plus((Collection) (listingFailed ? none : listing), extraPids))) {
            int pid = number.intValue();
            // This app's own process is never reported in any of the three groups.
            if (pid == myPid) {
                continue;
            }
            Object uidResult;
            try {
                // The owner uid is read first; if it cannot be read the pid counts as unavailable,
                // not foreign, because its ownership is unknown.
                uidResult = ProcReader.ownerUid(pid);
            } catch (Throwable error) {
                uidResult = ResultSupport.failure(error);
            }
            if (uidResult instanceof Result.Failure) {
                unavailable.add(pid);
                continue;
            }
            Integer uid = (Integer) uidResult;
            // A null uid or another app's uid marks the pid foreign, which cleanupProcesses then
            // drops from its table.
            if (uid == null || uid.intValue() != myUid) {
                foreign.add(pid);
                continue;
            }
            Object statResult;
            try {
                statResult = ProcReader.read(pid, "stat");
            } catch (Throwable error) {
                statResult = ResultSupport.failure(error);
            }
            if (statResult instanceof Result.Failure) {
                // The process may have exited or changed owner between the two reads.
                Object recheck;
                // If the recheck shows another owner the pid is foreign; if it still shows this
                // uid, or the recheck fails too, the pid is unavailable.
                try {
                    recheck = ProcReader.ownerUid(pid);
                } catch (Throwable error) {
                    recheck = ResultSupport.failure(error);
                }
                if (!(recheck instanceof Result.Failure)) {
                    Integer recheckedUid = (Integer) recheck;
                    if (recheckedUid == null || recheckedUid.intValue() != myUid) {
                        foreign.add(pid);
                        continue;
                    }
                }
                unavailable.add(pid);
                continue;
            }
            kotlin.ResultKt.throwOnFailure(statResult);
            String stat = (String) statResult;
            // Zombie and dead processes are treated as gone.
            Set exitedStates = ByteArrayFormatter.setOf(new Character[]{'Z', 'X'});
            // The state letter follows the last ") " because the name in parentheses may itself
            // contain ") "; for "42 (a) b) Z 1 ..." the text after the last ") " is "Z 1 ...",
            // giving Z.
            String afterName = LineSplitter.substringAfterLast(stat, ") ", "");
            // An empty remainder yields null, which is not in the set, so the process goes on to
            // full parsing.
            if (ListUtils.contains(exitedStates, afterName.length() == 0 ? null : Character.valueOf(afterName.charAt(0)))) {
                foreign.add(pid);
                continue;
            }
            EventEntry parsed = ProcessScanner.parseStat(stat);
            // A stat text that cannot be parsed makes the pid unavailable, and it gets no entry.
            if (parsed == null) {
                unavailable.add(pid);
                continue;
            }
            String cmdlineText;
            try {
                // Failures reading cmdline, environ or cwd each mark the pid unavailable, yet the
                // process is still added below with what was read, so one pid can appear in both
                // results.
                cmdlineText = ProcReader.read(pid, "cmdline");
            } catch (Exception error) {
                unavailable.add(pid);
                cmdlineText = null;
            }
            List cmdline;
            if (cmdlineText != null) {
                ArrayList parts = new ArrayList<>();
                // Splits on NUL and drops empty pieces; "node\0/opt/node/x\0" becomes ["node",
                // "/opt/node/x"].
                for (Object part : LineSplitter.split(cmdlineText, new char[]{'\0'}, 0, 6)) {
                    if (((String) part).length() > 0) {
                        parts.add(part);
                    }
                }
                cmdline = parts;
            } else {
                cmdline = null;
            }
            // A cmdline that could not be read becomes the empty list, so entries never hold a
            // null cmdline.
            if (cmdline == null) {
                cmdline = none;
            }
            String environText;
            try {
                environText = ProcReader.read(pid, "environ");
            } catch (Exception error) {
                unavailable.add(pid);
                environText = null;
            }
            String runtimeRoot;
            if (environText != null) {
                String variable = null;
                // Takes the first DSH_GO_RUNTIME_ROOT entry and keeps the text after its '=';
                // "A=1\0DSH_GO_RUNTIME_ROOT=/r\0" gives "/r". launch sets this variable for the
                // guest, and cleanupProcesses treats any entry carrying it as still using runtime
                // files.
                for (Object part : LineSplitter.split(environText, new char[]{'\0'}, 0, 6)) {
                    if (StringUtils.startsWith((String) part, "DSH_GO_RUNTIME_ROOT=", false)) {
                        variable = (String) part;
                        break;
                    }
                }
                runtimeRoot = variable != null ? LineSplitter.substringAfter(variable, '=') : null;
            } else {
                runtimeRoot = null;
            }
            String cwd;
            try {
                // The resolved cwd link lets cleanupProcesses spot processes working inside the
                // proot temporary directory.
                cwd = Os.readlink("/proc/" + pid + "/cwd");
            } catch (Exception error) {
                unavailable.add(pid);
                cwd = null;
            }
            // The first two values come from the parsed stat; the name stored here is what
            // killIfOwned and the process table compare later.
            processes.add(new ProcEntry(pid, ((Number) parsed.first).intValue(), (String) parsed.second, cmdline, runtimeRoot, cwd));
        }
        // The last flag tells callers that /proc could not be listed and only the extra pids were
        // seen.
        return new ProcScan(processes, unavailable, foreign, listing instanceof Result.Failure);
    }

    public final TaskHandle pumpStream(BufferedReader reader, String name) {
        // Each stream gets its own task named dsh-stdout or dsh-stderr, running a ThreadBody over
        // the given reader.
        return TaskRunner.start("dsh-".concat(name), new SwitchRunnable2(reader, this, name, 6), 21);
    }

    /**
     * Kills every process owned by this runtime, first gently and then with
     * SIGKILL, for at most two seconds.
     */
    public final CleanupState cleanupProcesses(boolean untilGone) {
        try {
            int myPid = android.os.Process.myPid();
            String[] roots = new String[2];
            File root = this.rootDir;
            roots[0] = root.getAbsolutePath();
            roots[1] = root.getCanonicalPath();
            Set rootPaths = ByteArrayFormatter.setOf(roots);
            // Two-second budget for all passes, measured on the monotonic nanoTime clock.
            long deadline = System.nanoTime() + 2000000000L;
            boolean firstPass = true;
            while (true) {
                // Passing the table's known pids as extras keeps them checked even when the /proc
                // listing misses them or fails.
                ProcScan scan = scanProcesses(processTable().owned.keySet());
                Set unavailable = scan.unavailable;
                boolean enumerationFailed = scan.enumerationFailed;
                ArrayList processes = scan.processes;
                // Foreign or exited pids are no longer this runtime's to signal, so they leave the
                // table.
                for (Object pid : scan.foreign) {
                    processTable().owned.remove(Integer.valueOf(((Number) pid).intValue()));
                }
                for (Object item : processes) {
                    ProcEntry entry = (ProcEntry) item;
                    String known = (String) processTable().owned.get(entry.pid);
                    // A known pid that now reports a different name has been reused and is
                    // forgotten; a matching name keeps its record.
                    if (known != null && !known.equals(entry.name)) {
                        processTable().owned.remove(Integer.valueOf(entry.pid));
                    }
                }
                // ownedBy receives the root paths, this app's pid and the known table; whatever it
                // returns is added to the table, so ownership accumulates across passes.
                ArrayList owned = ProcessScanner.ownedBy(processes, rootPaths, myPid, processTable().owned);
                for (Object item : owned) {
                    ProcEntry entry = (ProcEntry) item;
                    processTable().owned.put(entry.pid, entry.name);
                }
                boolean remain;
                // Work remains while something is owned now or the table still holds pids from
                // earlier passes or from findPreviousEngine.
                if (owned.isEmpty() && processTable().owned.isEmpty()) {
                    remain = false;
                } else {
                    remain = true;
                }
                // Success needs nothing left plus a complete observation, meaning /proc was listed
                // and no pid was unavailable.
                if (!remain && !enumerationFailed && unavailable.isEmpty()) {
                    // Temporary directories may only be reclaimed when no runtime-like process still uses them.
                    String tempPath = new File(appContext.getCacheDir(), "proot-tmp").getAbsolutePath();
                    // Reclaim of proot-tmp is refused if any visible process of this uid looks
                    // like a runtime, carries DSH_GO_RUNTIME_ROOT, or has its cwd under that
                    // directory.
                    boolean reclaimAllowed = true;
                    for (Object item : processes) {
                        ProcEntry entry = (ProcEntry) item;
                        if (entry.isRuntime() || entry.runtimeRoot != null || ProcessScanner.isUnder(entry.cwd, tempPath)) {
                            reclaimAllowed = false;
                            break;
                        }
                    }
                    // Observation complete, nothing remaining, and the reclaim decision from the
                    // check above.
                    return new CleanupState(true, false, reclaimAllowed);
                }
                ArrayList runtimes = new ArrayList<>();
                for (Object item : owned) {
                    if (((ProcEntry) item).isRuntime()) {
                        runtimes.add(item);
                    }
                }
                for (Object item : runtimes) {
                    // Runtime processes get SIGQUIT on the first pass and SIGKILL on each later
                    // pass, with 25 ms between passes.
                    killIfOwned((ProcEntry) item, firstPass ? OsConstants.SIGQUIT : OsConstants.SIGKILL);
                }
                ArrayList helpers = new ArrayList<>();
                for (Object item : owned) {
                    if (!((ProcEntry) item).isRuntime()) {
                        helpers.add(item);
                    }
                }
                for (Object item : helpers) {
                    // Helper processes that are not runtimes get SIGKILL on every pass, the first
                    // included.
                    killIfOwned((ProcEntry) item, OsConstants.SIGKILL);
                }
                // With untilGone the loop stops as soon as nothing remains, even though
                // observation was incomplete; without it, an incomplete observation keeps retrying
                // until the deadline. Either exit is logged as incomplete.
                if (!remain && untilGone || System.nanoTime() >= deadline) {
                    int remaining = owned.size();
                    int unobserved = unavailable.size();
                    String suffix = enumerationFailed ? "; /proc enumeration unavailable" : "";
                    // With two owned pids and one unreadable pid this reads "[dsh-app] cleanup
                    // incomplete: 2 owned process(es) remain; 1 process observation(s)
                    // unavailable", plus the enumeration note when /proc could not be listed.
                    String message = ReflectiveUtils.buildStringWithTwoInts("[dsh-app] cleanup incomplete: ", remaining, " owned process(es) remain; ", unobserved,
                            " process observation(s) unavailable").append(suffix).toString();
                    LaunchLogger.log(logger, message);
                    // Observation incomplete, processesRemain taken from the last pass, reclaim
                    // refused.
                    return new CleanupState(false, remain, false);
                }
                // An interrupt during this pause leaves through the catch below.
                Thread.sleep(25L);
                firstPass = false;
            }
        } catch (Throwable error) {
            // Checked exceptions, such as InterruptedException or an IOException from
            // getCanonicalPath, are rethrown unchanged without being declared.
            throw rethrowUnchecked(error);
        }
    }

    public final void launch(LinkedHashMap launchEnv, List extraArgs, boolean safeMode, boolean patchPhone,
            boolean preferDirect, boolean directVerified, boolean patchSearch, boolean patchAuth, boolean patchSpeech,
            boolean preferTawcroot, boolean tawcrootFailedBefore, LaunchCallback onLaunching) throws IOException {
        // A launcher whose process field is already set refuses a second start with a logged
        // error.
        if (process != null) {
            ErrorLogger.logError("already started");
            return;
        }
        // tawcroot is never used in safe mode.
        boolean tawcrootEligible = preferTawcroot && !safeMode;
        String unavailableReason;
        if (tawcrootEligible) {
            String nativeLibraryDir = appContext.getApplicationInfo().nativeLibraryDir;
            // tawcroot needs API level 29 or newer and libtawcroot.so in the app's native library
            // directory; the first unmet condition becomes the reason.
            unavailableReason = Build.VERSION.SDK_INT < 29 ? "tawcrootApiTooOld"
                    : !new File(nativeLibraryDir, "libtawcroot.so").isFile() ? "tawcrootNotBundled" : null;
        } else {
            unavailableReason = null;
        }
        // A tawcroot that failed on an earlier start is skipped, but eligibility stays true so the
        // fallback reason can name that failure.
        boolean useTawcroot = tawcrootEligible && !tawcrootFailedBefore && unavailableReason == null;
        File root = this.rootDir;
        // For tawcroot, inspection runs with direct preferred and safe mode and verification off;
        // otherwise the caller's preferences pass straight through.
        Selection selection = useTawcroot ? RuntimeFiles.inspect(root, true, false, false)
                : RuntimeFiles.inspect(root, preferDirect, safeMode, directVerified);
        boolean incompatibleFiles = Checks.areEqual(selection.fallbackReason, "incompatibleFiles");
        CleanupState cleanup;
        // Cleanup waits until owned processes are gone or two seconds pass, taking the locks in
        // the same order as reclaimProcesses.
        synchronized (this) {
            synchronized (processTable()) {
                cleanup = cleanupProcesses(true);
            }
        }
        // Migration rewrites files under the root, so it runs only after a complete observation;
        // otherwise the incompatibleFiles reason stands and this start uses the compatible method.
        if (incompatibleFiles && cleanup.observationComplete) {
            LaunchLogger migrationLogger = logger;
            long migrationStartedNs = System.nanoTime();
            List manifestArgv = RuntimeFiles.argvFor(root, this.config.argv, false);
            // The rootfs key goes in front of the extra args, and all of them then pass through
            // the same after-colon extraction as the manifest binds.
            ArrayList requestedArgs = ListUtils.prepend(RuntimeFiles.rootfsKey(root), extraArgs);
            int envIndex = manifestArgv.indexOf("/usr/bin/env");
            // Without /usr/bin/env the whole manifest argv is searched for bind flags.
            int end = envIndex < 0 ? manifestArgv.size() : envIndex;
            // Collect the values that follow a bind flag before /usr/bin/env.
            IntRangeView range = Ranges.until(1, end);
            ArrayList bindIndices = new ArrayList<>();
            Iterator iterator = range.iterator();
            while (true) {
                IntRangeIterator cursor = (IntRangeIterator) iterator;
                if (!cursor.hasMore) {
                    break;
                }
                Object index = cursor.next();
                // Each index i from 1 up to end is a candidate value whose flag sits at i - 1; for
                // ["proot", "-b", "/a:/b", "--bind", "/c", "/usr/bin/env"], end is 5 and indices 2
                // and 4 are kept.
                int flagIndex = ((Number) index).intValue() - 1;
                if (!Checks.areEqual(manifestArgv.get(flagIndex), "-b") && !Checks.areEqual(manifestArgv.get(flagIndex), "--bind")) {
                    continue;
                }
                bindIndices.add(index);
            }
            ArrayList manifestBinds = new ArrayList<>(CollectionSizes.sizeOrDefault(bindIndices));
            for (Object index : bindIndices) {
                manifestBinds.add((String) manifestArgv.get(((Number) index).intValue()));
            }
            ArrayList allBinds = ListUtils.plus(manifestBinds, requestedArgs);
            ArrayList bindTargets = new ArrayList<>(CollectionSizes.sizeOrDefault(allBinds));
            for (Object bind : allBinds) {
                // Keeps the part after the first colon, the bind target; "/a:/b" gives "/b".
                bindTargets.add(LineSplitter.substringAfter((String) bind, ':'));
            }
            migration: {
                MigrationResult migrationResult;
                try {
                    // The migrator receives the collected bind targets, and progress goes through
                    // a LauncherAction.
                    migrationResult = ProotLinkMigrator.migrate(new ProotLinkMigrator(this.rootDir, KeepScanDefaults.INSTANCE, bindTargets, null, null, 52),
                            new LauncherAction(this, 1), 2);
                } catch (Exception error) {
                    // A thrown migration error is logged and moves only this start to the
                    // compatible launch with reason migrationFailed; the message tells the user
                    // the next start continues.
                    LaunchLogger.log(logger, "[dsh-app] direct fallback: tidying PRoot links stopped ("
                            + error.getClass().getSimpleName() + ": " + error.getMessage()
                            + "); compatible launch this time, the next start continues");
                    selection = new Selection(false, "migrationFailed");
                    break migration;
                } finally {
                    // The busy flag is cleared on every way out of migration, the exception path
                    // included.
                    migrationLogger.setBusy(false);
                }
                LaunchLogger resultLogger = logger;
                if (migrationResult instanceof NotEnoughSpaceException) {
                    NotEnoughSpaceException shortfall = (NotEnoughSpaceException) migrationResult;
                    // Shifting right by 20 turns bytes into megabytes; a need of 268435456 bytes
                    // prints as 256 MB.
                    LaunchLogger.log(resultLogger,
                            "[dsh-app] direct fallback: tidying PRoot links needs " + (shortfall.need >> 20)
                            + " MB plus 128 MB spare, " + (shortfall.free >> 20) + " MB free; compatible launch this time");
                    selection = new Selection(false, "notEnoughSpace");
                } else {
                    LaunchLogger.log(resultLogger,
                            "[dsh-app] direct: moved " + ((MigrationSuccess) migrationResult).count + " PRoot links to real files in "
                            + (System.nanoTime() - migrationStartedNs) / 1000000L + " ms");
                    // After a successful migration the rootfs is checked again; direct is allowed
                    // only when no problem is reported, and any problem text becomes the reason.
                    String rootfsProblem = RuntimeFiles.checkRootfs(root);
                    selection = new Selection(rootfsProblem == null, rootfsProblem);
                }
            }
        }
        // tawcroot and direct exclude each other: a direct-capable selection means tawcroot when
        // useTawcroot is set and direct otherwise; neither flag means proot.
        boolean tawcrootChosen = useTawcroot && selection.direct;
        this.launchTawcroot = tawcrootChosen;
        boolean directChosen = selection.direct && !useTawcroot;
        this.launchDirect = directChosen;
        String selectionReason = selection.fallbackReason;
        String reason;
        // A reason from file selection wins; otherwise an earlier tawcroot failure, then the
        // unavailability reason, then safeRecovery when direct or tawcroot was wanted but safe
        // mode is on.
        if (selectionReason == null) {
            if (tawcrootEligible && tawcrootFailedBefore) {
                reason = "tawcrootFailed";
            } else if (unavailableReason == null) {
                reason = (preferDirect || preferTawcroot) && safeMode ? "safeRecovery" : null;
            } else {
                reason = unavailableReason;
            }
        } else {
            reason = selectionReason;
        }
        this.fallbackReason = reason;
        PluginStatus status = this.launchStatus;
        status.launchMethod = tawcrootChosen ? "tawcroot" : directChosen ? "direct" : "proot";
        status.launchReason = reason;
        // Status fields above are already updated when the launch is abandoned because owned
        // processes outlived the cleanup budget.
        if (cleanup.processesRemain) {
            ErrorLogger.logError("runtime cleanup incomplete; stop the engine and retry");
            return;
        }
        // Nothing remains, but some pids could not be inspected; the start proceeds with a log
        // line.
        if (!cleanup.observationComplete) {
            LaunchLogger.log(logger, "[dsh-app] starting with incomplete process observation; no captured runtime identities remain");
        }
        File pidFile = new File(this.rootDir, "tmp/dsh-web.pid");
        // The stale pid file is deleted first; NOFOLLOW_LINKS makes a leftover symlink count as
        // still present, which aborts the launch.
        pidFile.delete();
        if (Files.exists(pidFile.toPath(), LinkOption.NOFOLLOW_LINKS)) {
            ErrorLogger.logError("cannot remove stale runtime pid file");
            return;
        }
        // Prefer the first free port in 3080..3100, else let the kernel pick one.
        int candidate = 3080;
        while (true) {
            // 3101 is the first port past the range; if 3080 and 3081 are taken, 3082 is used, and
            // only when all 21 fail does port 0 let the kernel pick.
            if (candidate >= 3101) {
                int localPort;
                try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                    localPort = socket.getLocalPort();
                }
                candidate = localPort;
                break;
            }
            try {
                // Each probe binds loopback with a backlog of one and closes at once, leaving the
                // port free again; any bind exception moves on to the next number.
                new ServerSocket(candidate, 1, InetAddress.getByName("127.0.0.1")).close();
            } catch (Exception error) {
                candidate++;
                continue;
            }
            break;
        }
        // Stored before {PORT} is built, so the placeholder and the ready URL use the same value.
        this.port = candidate;
        File tempDir = new File(appContext.getCacheDir(), "proot-tmp");
        tempDir.mkdirs();
        // Reclaim runs only when cleanup saw no runtime-like process using proot-tmp.
        if (cleanup.reclaimAllowed) {
            CleanupResult reclaimed = ProotCleaner.cleanOrphanedRoots(tempDir, new ProotTempFilter(10, this));
            int reclaimedCount = reclaimed.count;
            if (reclaimedCount > 0) {
                LaunchLogger.log(logger, "[dsh-app] reclaimed " + reclaimedCount + " stale proot temporary directories");
            }
            if (reclaimed.incomplete) {
                LaunchLogger.log(logger, "[dsh-app] proot temporary cleanup incomplete; retained entries for a later start");
            }
        }
        // Placeholder table shared by the runtime argv, the extra args and the manifest
        // environment; {ROOTFS} uses the canonical root path.
        EventEntry[] values = new EventEntry[5];
        values[0] = new EventEntry("{NATIVE_LIB_DIR}", appContext.getApplicationInfo().nativeLibraryDir);
        values[1] = new EventEntry("{ROOTFS}", this.rootDir.getCanonicalPath());
        values[2] = new EventEntry("{TMP}", tempDir.getAbsolutePath());
        values[3] = new EventEntry("{FILES_DIR}", appContext.getFilesDir().getAbsolutePath());
        values[4] = new EventEntry("{PORT}", String.valueOf(this.port));
        Map launchValues = MapFactory.mapOf(values);
        List<String> providerArgv = new ArrayList<>();
        String rootfsArg = RuntimeFiles.rootfsKey(this.rootDir);
        List runtimeArgv = RuntimeFiles.argvFor(this.rootDir, this.config.argv, launchDirect);
        ArrayList userArgs = new ArrayList<>();
        for (Object arg : extraArgs) {
            // Extra args equal to the rootfs key after substitution are dropped; the rest become
            // -b bind values below.
            if (!Checks.areEqual(replacePlaceholders((String) arg, launchValues), rootfsArg)) {
                userArgs.add(arg);
            }
        }
        Iterable bindArgs = ListUtils.asIterable(ListUtils.copyList(userArgs));
        String canonicalRootDir = this.rootDir.getCanonicalPath();
        Map baseGuestEnv;
        if (launchEnv.isEmpty()) {
            // The guest always gets DSH_GO_RUNTIME_ROOT set to the canonical root, overriding any
            // launchEnv value; scanProcesses later reads it back from environ.
            baseGuestEnv = Collections.singletonMap("DSH_GO_RUNTIME_ROOT", canonicalRootDir);
        } else {
            LinkedHashMap withRoot = new LinkedHashMap(launchEnv);
            withRoot.put("DSH_GO_RUNTIME_ROOT", canonicalRootDir);
            baseGuestEnv = withRoot;
        }
        EventEntry nodeOptions;
        // NODE_OPTIONS is extended only for non-direct launches: "--max-old-space-size=512"
        // becomes "--max-old-space-size=512 --import=/opt/dsh-go/direct/proot-dns.mjs", and a
        // missing or empty value leaves only the import.
        if (launchDirect) {
            nodeOptions = null;
        } else {
            String existingNodeOptions = (String) launchEnv.get("NODE_OPTIONS");
            String nodeOptionsValue = ListUtils.joinToString(ByteArrayFormatter.listOfNotEmpty(new String[]{
                    existingNodeOptions == null || existingNodeOptions.length() == 0 ? null : existingNodeOptions,
                    "--import=/opt/dsh-go/direct/proot-dns.mjs"}), " ", null, null, null, 62);
            nodeOptions = new EventEntry("NODE_OPTIONS", nodeOptionsValue);
        }
        List extraGuestEnv = ListUtils2.listOfNullable(nodeOptions);
        Map guestEnv;
        if (baseGuestEnv.isEmpty()) {
            guestEnv = MapFactory.fromEntries(extraGuestEnv);
        } else {
            LinkedHashMap merged = new LinkedHashMap(baseGuestEnv);
            MapFactory.putAll(merged, extraGuestEnv);
            guestEnv = merged;
        }
        // A manifest without argv aborts here, before any argument is added.
        if (this.config.argv.isEmpty()) {
            ErrorLogger.logError("runtime manifest has no launch.argv");
            return;
        }
        // Each optional patch needs safe mode off, the caller's request, and its file present
        // inside the root; the leading slash is stripped so the path resolves under rootDir.
        boolean searchPending = !safeMode && patchSearch
                && new File(this.rootDir, LineSplitter.removePrefix("/opt/dsh-app/search.patch.yml", "/")).isFile();
        boolean authPending = !safeMode && patchAuth
                && new File(this.rootDir, LineSplitter.removePrefix("/opt/dsh-app/auth/auth.patch.yml", "/")).isFile();
        boolean speechPending = !safeMode && patchSpeech
                && new File(this.rootDir, LineSplitter.removePrefix("/opt/dsh-app/speech.patch.yml", "/")).isFile();
        boolean bindsAdded = false;
        boolean safeProfileApplied = false;
        boolean guestEnvInArgv = false;
        for (Object item : runtimeArgv) {
            String arg = (String) item;
            boolean bindsDone;
            // User binds go right before /usr/bin/env.
            if (!bindsAdded && Checks.areEqual(arg, "/usr/bin/env")) {
                // Binds go in once, before the first /usr/bin/env, as "-b" and value pairs, so
                // "/sdcard:/mnt" adds "-b", "/sdcard:/mnt"; an argv without /usr/bin/env gets no
                // binds.
                for (Object bindPath : bindArgs) {
                    providerArgv.add("-b");
                    providerArgv.add(replacePlaceholders((String) bindPath, launchValues));
                }
                bindsDone = true;
            } else {
                bindsDone = bindsAdded;
            }
            // {GUEST_ENV} expands into KEY=VALUE arguments in map order and is not itself added;
            // guestEnvInArgv then keeps the same variables out of the process environment.
            if (Checks.areEqual(arg, "{GUEST_ENV}")) {
                for (Map.Entry entry : (Set<Map.Entry>) guestEnv.entrySet()) {
                    providerArgv.add((String) entry.getKey() + "=" + (String) entry.getValue());
                }
                bindsAdded = bindsDone;
                guestEnvInArgv = true;
                continue;
            }
            String profileArg;
            // The profile token becomes the safe profile in safe mode and plain "web" otherwise;
            // either replacement counts as applied.
            if (LineSplitter.contains(arg, "{DSH_PROFILE_ARGS}", false)) {
                profileArg = StringUtils.replace(arg, "{DSH_PROFILE_ARGS}", safeMode
                        ? "--profile dsh-app-safe --from-default-profile web --patch /var/lib/dsh-app/safe-mode/overlay.patch.yml"
                        : "web");
            } else if (!safeMode) {
                profileArg = null;
            } else {
                // In safe mode without the token, an argument with exactly one "/usr/local/bin/dsh
                // web " gets the safe profile spliced in; zero or several occurrences leave it
                // unchanged.
                int appStart = LineSplitter.indexOf(arg, "/usr/local/bin/dsh web ", 0, false, 6);
                if (appStart >= 0 && LineSplitter.indexOf(arg, "/usr/local/bin/dsh web ", appStart + 1, false, 4) < 0) {
                    profileArg = StringUtils.replace(arg, "/usr/local/bin/dsh web ",
                            "/usr/local/bin/dsh --profile dsh-app-safe --from-default-profile web --patch /var/lib/dsh-app/safe-mode/overlay.patch.yml ");
                } else {
                    profileArg = null;
                }
            }
            if (profileArg != null) {
                safeProfileApplied = true;
            }
            // Each optional patch is inserted after the default web patch, or after `dsh web`.
            String phoneArg = null;
            if (patchPhone && !safeMode && !phonePatchApplied) {
                String phoneSource = profileArg == null ? arg : profileArg;
                // The splice needs exactly one "dsh web" occurrence and no --profile, so arguments
                // rewritten for the safe profile are never patched.
                int phoneStart = LineSplitter.indexOf(phoneSource, "/usr/local/bin/dsh web ", 0, false, 6);
                if (phoneStart >= 0 && LineSplitter.indexOf(phoneSource, "/usr/local/bin/dsh web ", phoneStart + 1, false, 4) < 0
                        && !LineSplitter.contains(phoneSource, "--profile", false)) {
                    int patchStart = LineSplitter.indexOf(phoneSource, "--patch /etc/dsh-app/dsh-web.patch.yml", phoneStart, false, 4);
                    // 38 is the length of "--patch /etc/dsh-app/dsh-web.patch.yml" and 22 that of
                    // "/usr/local/bin/dsh web", so the insert lands right after the default patch,
                    // or right after "web"; "/usr/local/bin/dsh web --port 3080" becomes
                    // "/usr/local/bin/dsh web --patch /opt/dsh-app/phone/phone.patch.yml --port
                    // 3080".
                    int insert = patchStart >= 0 && LineSplitter.indexOf(phoneSource, "--patch /etc/dsh-app/dsh-web.patch.yml", patchStart + 1, false, 4) < 0
                            ? patchStart + 38 : phoneStart + 22;
                    phoneArg = Logger.joinThree(phoneSource.substring(0, insert),
                            " --patch /opt/dsh-app/phone/phone.patch.yml", phoneSource.substring(insert));
                }
            }
            if (phoneArg != null) {
                phonePatchApplied = true;
            }
            String searchArg = null;
            if (searchPending) {
                // Each patch starts from the latest rewrite of this argument, so patches
                // accumulate; since all insert at the same spot, later ones end up first, e.g.
                // search appears before phone.
                String searchSource = phoneArg == null ? (profileArg == null ? arg : profileArg) : phoneArg;
                int searchStart = LineSplitter.indexOf(searchSource, "/usr/local/bin/dsh web ", 0, false, 6);
                if (searchStart >= 0 && LineSplitter.indexOf(searchSource, "/usr/local/bin/dsh web ", searchStart + 1, false, 4) < 0
                        && !LineSplitter.contains(searchSource, "--profile", false)) {
                    int patchStart = LineSplitter.indexOf(searchSource, "--patch /etc/dsh-app/dsh-web.patch.yml", searchStart, false, 4);
                    int insert = patchStart >= 0 && LineSplitter.indexOf(searchSource, "--patch /etc/dsh-app/dsh-web.patch.yml", patchStart + 1, false, 4) < 0
                            ? patchStart + 38 : searchStart + 22;
                    searchArg = Logger.joinThree(searchSource.substring(0, insert),
                            " --patch /opt/dsh-app/search.patch.yml", searchSource.substring(insert));
                }
            }
            if (searchArg != null) {
                // Clearing the pending flag limits each patch to the first argument that can take
                // it.
                searchPending = false;
            }
            String authArg = null;
            if (authPending) {
                String authSource = searchArg == null ? (phoneArg == null ? (profileArg == null ? arg : profileArg) : phoneArg)
                        : searchArg;
                int authStart = LineSplitter.indexOf(authSource, "/usr/local/bin/dsh web ", 0, false, 6);
                if (authStart >= 0 && LineSplitter.indexOf(authSource, "/usr/local/bin/dsh web ", authStart + 1, false, 4) < 0
                        && !LineSplitter.contains(authSource, "--profile", false)) {
                    int patchStart = LineSplitter.indexOf(authSource, "--patch /etc/dsh-app/dsh-web.patch.yml", authStart, false, 4);
                    int insert = patchStart >= 0 && LineSplitter.indexOf(authSource, "--patch /etc/dsh-app/dsh-web.patch.yml", patchStart + 1, false, 4) < 0
                            ? patchStart + 38 : authStart + 22;
                    authArg = Logger.joinThree(authSource.substring(0, insert),
                            " --patch /opt/dsh-app/auth/auth.patch.yml", authSource.substring(insert));
                }
            }
            if (authArg != null) {
                authPending = false;
            }
            String speechArg = null;
            if (speechPending) {
                String speechSource = authArg == null ? (searchArg == null
                        ? (phoneArg == null ? (profileArg == null ? arg : profileArg) : phoneArg) : searchArg) : authArg;
                int speechStart = LineSplitter.indexOf(speechSource, "/usr/local/bin/dsh web ", 0, false, 6);
                if (speechStart >= 0 && LineSplitter.indexOf(speechSource, "/usr/local/bin/dsh web ", speechStart + 1, false, 4) < 0
                        && !LineSplitter.contains(speechSource, "--profile", false)) {
                    int patchStart = LineSplitter.indexOf(speechSource, "--patch /etc/dsh-app/dsh-web.patch.yml", speechStart, false, 4);
                    int insert = patchStart >= 0 && LineSplitter.indexOf(speechSource, "--patch /etc/dsh-app/dsh-web.patch.yml", patchStart + 1, false, 4) < 0
                            ? patchStart + 38 : speechStart + 22;
                    speechArg = Logger.joinThree(speechSource.substring(0, insert),
                            " --patch /opt/dsh-app/speech.patch.yml", speechSource.substring(insert));
                }
            }
            if (speechArg != null) {
                speechPending = false;
            }
            // The latest rewrite, or the untouched argument, gets its placeholders substituted
            // before it is added.
            providerArgv.add(replacePlaceholders(speechArg == null ? (authArg == null ? (searchArg == null ? (phoneArg == null
                    ? (profileArg == null ? arg : profileArg) : phoneArg) : searchArg) : authArg) : speechArg, launchValues));
            // bindsAdded is updated only after the current argument is added, so the binds precede
            // /usr/bin/env and are never inserted twice.
            bindsAdded = bindsDone;
        }
        // Safe mode requires a profile rewrite somewhere; without one the launch is refused
        // instead of running the normal profile.
        if (safeMode && !safeProfileApplied) {
            ErrorLogger.logError("safe mode: this runtime's launch command has no `dsh web` to replace");
            return;
        }
        ProcessBuilder builder = new ProcessBuilder(providerArgv).directory(appContext.getFilesDir());
        Map<String, String> env = builder.environment();
        // The child's environment starts empty instead of inheriting the app's; only the variables
        // below, the manifest env and possibly the guest env are passed.
        env.clear();
        env.put("PATH", "/system/bin:/system/xbin");
        env.put("HOME", appContext.getFilesDir().getAbsolutePath());
        env.put("TMPDIR", tempDir.getAbsolutePath());
        String androidRoot = System.getenv("ANDROID_ROOT");
        // Falls back to /system and /data when the app's own environment lacks these variables.
        env.put("ANDROID_ROOT", androidRoot == null ? "/system" : androidRoot);
        String androidData = System.getenv("ANDROID_DATA");
        env.put("ANDROID_DATA", androidData == null ? "/data" : androidData);
        env.put("PROOT_TMP_DIR", tempDir.getAbsolutePath());
        // Manifest values get placeholders substituted and can override the base variables set
        // above.
        for (Map.Entry entry : (Set<Map.Entry>) this.config.env.entrySet()) {
            env.put((String) entry.getKey(), replacePlaceholders((String) entry.getValue(), launchValues));
        }
        // The guest environment goes into the process environment only when argv had no
        // {GUEST_ENV} to carry it.
        if (!guestEnvInArgv) {
            env.putAll(guestEnv);
        }
        LaunchSpec tawcrootSpec;
        if (launchTawcroot) {
            try {
                String guestRoot = this.rootDir.getCanonicalPath();
                String installedLibDir = appContext.getApplicationInfo().nativeLibraryDir;
                // TawcrootLauncher gets the finished argv and environment; on TawcrootException
                // this start falls back to proot with reason tawcrootUnsupported, and direct stays
                // off because directChosen excluded tawcroot.
                tawcrootSpec = TawcrootLauncher.prepare(guestRoot, installedLibDir, providerArgv, MapFactory.copyOf(env));
            } catch (TawcrootException error) {
                LaunchLogger.log(logger, "[dsh-app] tawcroot fallback: " + error.getMessage()
                        + "; compatible launch this time");
                launchTawcroot = false;
                fallbackReason = "tawcrootUnsupported";
                PluginStatus fallbackStatus = this.launchStatus;
                fallbackStatus.launchMethod = "proot";
                fallbackStatus.launchReason = "tawcrootUnsupported";
                tawcrootSpec = null;
            }
        } else {
            tawcrootSpec = null;
        }
        if (!launchTawcroot) {
            // Linked names left by an earlier tawcroot launch must become real files again.
            if (FileExistenceCheck.hasLinkedFiles(this.rootDir)) {
                if (!cleanup.observationComplete) {
                    ErrorLogger.logError("runtime cleanup incomplete; stop the engine and retry");
                    return;
                }
                LaunchLogger scanLogger = logger;
                long scanStartedNs = System.nanoTime();
                KeepScanResult prepared;
                try {
                    prepared = new KeepFileScanner(this.rootDir, KeepScanDefaults.INSTANCE, null, 12).scan(new LauncherAction(this, 2));
                } finally {
                    scanLogger.setBusy(false);
                }
                // Too little space throws IllegalStateException out of launch, unlike the other
                // aborts, which log and return.
                if (prepared instanceof InsufficientSpaceResult) {
                    InsufficientSpaceResult shortfall = (InsufficientSpaceResult) prepared;
                    throw new IllegalStateException("files from the tawcroot launch need "
                            + (shortfall.need >> 20) + " MB plus 128 MB spare to switch back, "
                            + (shortfall.free >> 20) + " MB free; free up space or turn tawcroot on again");
                }
                // Otherwise the result is read as a count of converted names and the time taken.
                LaunchLogger.log(scanLogger,
                        "[dsh-app] tawcroot: turned " + ((UnreadableResult) prepared).count + " linked names into files in "
                        + (System.nanoTime() - scanStartedNs) / 1000000L + " ms");
            }
        }
        // A direct launch replaces the command, directory and whole environment with what
        // RuntimeFiles.buildLaunch derives from the proot-style argv and env.
        if (launchDirect) {
            LaunchCommand direct = RuntimeFiles.buildLaunch(this.rootDir, this.config.profile, providerArgv, MapFactory.copyOf(env));
            builder.command(direct.command).directory(direct.directory);
            env.clear();
            env.putAll(direct.env);
        }
        if (tawcrootSpec != null) {
            TawcrootPlan plan = tawcrootSpec.plan;
            File linkDir = new File(plan.dir);
            // A link directory that is a symlink, or that is neither a directory nor creatable,
            // stops the launch.
            if (Files.isSymbolicLink(linkDir.toPath()) || !linkDir.isDirectory() && !linkDir.mkdirs()) {
                Errors.failWith(ResultSupport.concat("tawcroot: cannot create ", linkDir.getName()));
                return;
            }
            for (Map.Entry entry : (Set<Map.Entry>) plan.links.entrySet()) {
                String name = (String) entry.getKey();
                String target = (String) entry.getValue();
                Path link = new File(linkDir, name).toPath();
                // Each link is recreated, replacing whatever held that name, and points to its
                // target path.
                Files.deleteIfExists(link);
                Files.createSymbolicLink(link, new File(target).toPath());
            }
            // tawcroot likewise replaces command, directory and environment with its prepared
            // spec.
            builder.command(tawcrootSpec.command).directory(new File(tawcrootSpec.directory));
            env.clear();
            env.putAll(tawcrootSpec.env);
        }
        // Cleared right before the start so that a readiness flag from an earlier run cannot carry
        // over.
        this.ready = false;
        if (Checks.areEqual(fallbackReason, "incompatibleFiles")) {
            LaunchLogger.log(logger, "[dsh-app] direct fallback: proot hard-link backing files need compatible launch; user preference and data retained");
        }
        if (Checks.areEqual(fallbackReason, "directFailed")) {
            LaunchLogger.log(logger, "[dsh-app] direct fallback: direct launch failed before with this runtime; turn Direct on again to retry");
        }
        if (Checks.areEqual(fallbackReason, "tawcrootFailed")) {
            LaunchLogger.log(logger, "[dsh-app] tawcroot fallback: tawcroot failed to start before with this runtime; turn tawcroot on again to retry");
        }
        LaunchLogger.log(logger, "[dsh-app] launch method: " + (launchTawcroot ? "tawcroot" : launchDirect ? "direct-glibc" : "proot")
                + ((preferDirect || preferTawcroot) && safeMode ? " (safe recovery)" : ""));
        LaunchLogger launcherLog = logger;
        List<String> commandPreview = builder.command();
        // The command is logged with each argument passed through LaunchArgFormatter.
        LaunchLogger.log(launcherLog, "[dsh-app] launching ".concat(ListUtils.joinToString(commandPreview, " ", null, null,
                new TaggedFunction(this), 30)));
        // A stop requested during preparation ends here without starting; onLaunch is called with
        // 0 and true.
        if (stopRequested) {
            logger.onLaunch(this, 0, true);
            return;
        }
        // The callback learns whether direct was chosen before the process exists.
        onLaunching.invoke(launchDirect);
        Process started = builder.start();
        // process is published before started is set, and activeLaunchMethod requires both before
        // it reports a method.
        this.process = started;
        this.launchStatus.started = true;
        InputStream output = started.getInputStream();
        Charset charset = Charsets2.UTF_8;
        // Both streams get 8192-char buffered readers decoded with TextCharsets.DEFAULT, each
        // pumped on its own task.
        TaskHandle stdoutPump = pumpStream(new BufferedReader(new InputStreamReader(output, charset), 8192), "stdout");
        InputStream errors = started.getErrorStream();
        TaskHandle stderrPump = pumpStream(new BufferedReader(new InputStreamReader(errors, charset), 8192), "stderr");
        // The dsh-wait task holds the process and both pump handles, and a dsh-start-deadline
        // ProcessWatcher starts alongside it.
        this.waitTask = TaskRunner.start("dsh-wait", new DispatchThunk(started, this, stdoutPump, stderrPump, 5), 21);
        TaskRunner.start("dsh-start-deadline", new ProcessWatcher(this, started), 21);
        // A stop may have arrived while the process was being created.
        if (stopRequested) {
            // Hard stop, because the process now exists and a stop was already asked for.
            requestStop(true);
        }
    }

    public final synchronized void requestStop(boolean hard) {
        // Flags are set before anything else, so a launch in progress sees them; releasing the
        // latch wakes anyone waiting for readiness.
        stopRequested = true;
        readyLatch.countDown();
        if (hard) {
            // The hard flag is sticky: a later soft request does not clear it.
            hardStopRequested = true;
        }
        // At most one dsh-stop task is ever started; repeated requests only update the flags.
        if (stopTask != null) {
            return;
        }
        Process current = process;
        // Without a process only the flags change; launch checks stopRequested before and after
        // starting.
        if (current == null) {
            return;
        }
        stopTask = TaskRunner.start("dsh-stop", new ProcessWatcher(current, this), 21);
    }

    /**
     * Casting to the type variable lets any Throwable, checked or not, be thrown without a throws
     * clause; the RuntimeException return type only lets callers write throw, and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
