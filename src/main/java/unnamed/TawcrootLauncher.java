/*
 * Prepares a tawcroot launch from the finished proot-style command. tawcroot takes proot's options,
 * so the command keeps its arguments and only swaps the proot binary for libtawcroot.so. Android
 * runs programs only from the native library directory and only under lib*.so names, so the plan
 * adds a link directory beside the root filesystem that shows each bundled lib<name>.so as <name>,
 * and puts that directory first on PATH.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TawcrootLauncher {
    public static LaunchSpec prepare(String guestRoot, String libDir, List<String> argv, Map<String, String> env)
            throws TawcrootException {
        if (argv.isEmpty() || !new File(argv.get(0)).getName().equals("libproot.so")) {
            throw new TawcrootException("the launch command does not start proot");
        }
        List<String> command = new ArrayList<>();
        command.add(new File(libDir, "libtawcroot.so").getPath());
        command.addAll(argv.subList(1, argv.size()));
        Map<String, String> links = new LinkedHashMap<>();
        File[] libraries = new File(libDir).listFiles();
        if (libraries != null) {
            for (File library : libraries) {
                String name = library.getName();
                if (name.startsWith("lib") && name.endsWith(".so") && name.length() > 6) {
                    links.put(name.substring(3, name.length() - 3), library.getPath());
                }
            }
        }
        File root = new File(guestRoot);
        String dir = new File(root.getParentFile(), "tawcroot-links").getPath();
        Map<String, String> launchEnv = new LinkedHashMap<>(env);
        String path = launchEnv.get("PATH");
        launchEnv.put("PATH", path == null ? dir : dir + ":" + path);
        return new LaunchSpec(new TawcrootPlan(dir, links), command, root.getParent(), launchEnv);
    }
}
