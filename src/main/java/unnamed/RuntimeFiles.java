/*
 * What the launcher needs to know about the installed root filesystem. The runtime supports a
 * direct launch (no PRoot) when it ships its glibc loader at opt/dsh-go/direct/ld.so and holds no
 * links PRoot made for hard links. A direct launch runs the guest command of the proot-style
 * command line through that loader, with the guest's `KEY=VALUE` settings in its environment and
 * the guest's working directory under the root.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class RuntimeFiles {
    public static final String DIRECT_LOADER = "opt/dsh-go/direct/ld.so";

    /**
     * Whether this start may go direct and, if not, why. A safe-mode start or one that doesn't ask
     * for direct never does (the launcher names safe mode itself); `directVerified` means the root
     * was checked before and is not checked again.
     */
    public static Selection inspect(File root, boolean preferDirect, boolean safeMode, boolean directVerified) {
        if (!preferDirect || safeMode) return new Selection(false, null);
        String problem = directVerified ? null : checkRootfs(root);
        return new Selection(problem == null, problem);
    }

    /** Why the root can't be launched directly, or null when it can. */
    public static String checkRootfs(File root) {
        if (!new File(root, DIRECT_LOADER).isFile()) return "directNotBundled";
        try {
            return ProotLinkMigrator.hasLinks(root) ? "incompatibleFiles" : null;
        } catch (IOException unreadable) {
            return "incompatibleFiles";
        }
    }

    /** The launch command line of the manifest. */
    public static List<String> argvFor(File root, List<String> argv, boolean direct) {
        return new ArrayList<>(argv);
    }

    /** The bind that shows the root filesystem inside the guest at its own host path. */
    public static String rootfsKey(File root) throws IOException {
        String path = root.getCanonicalPath();
        return path + ":" + path;
    }

    /** Derives the direct launch from the proot-style command line and environment. */
    public static LaunchCommand buildLaunch(File root, Object profile, List<String> argv, Map<String, String> env) {
        String workDir = "/";
        int i = 1;
        // proot's own options up to the guest command: -w gives the guest's working directory,
        // -r the root and -b/--bind the binds, which a direct launch does without.
        while (i < argv.size() && !argv.get(i).equals("/usr/bin/env")) {
            String option = argv.get(i);
            if (option.equals("-w")) workDir = argv.get(i + 1);
            i += option.equals("-w") || option.equals("-r") || option.equals("-b") || option.equals("--bind") ? 2 : 1;
        }
        i++;
        Map<String, String> launchEnv = new LinkedHashMap<>(env);
        if (i < argv.size() && argv.get(i).equals("-i")) i++;
        while (i < argv.size() && argv.get(i).indexOf('=') > 0 && !argv.get(i).startsWith("/")) {
            String setting = argv.get(i++);
            launchEnv.put(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        }
        List<String> command = new ArrayList<>();
        command.add(new File(root, DIRECT_LOADER).getPath());
        if (i < argv.size()) command.add(new File(root, argv.get(i++)).getPath());
        command.addAll(argv.subList(Math.min(i, argv.size()), argv.size()));
        return new LaunchCommand(command, new File(root, workDir), launchEnv);
    }
}
