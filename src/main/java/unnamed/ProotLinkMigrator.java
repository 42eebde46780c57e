/*
 * Turns the hard links PRoot emulated in a root filesystem into plain files, so the root can run
 * without PRoot (a direct launch). PRoot keeps the data of a hard-linked file in a hidden ".l2s."
 * file and makes each of its names a symbolic link to it; each such link gets a copy of the data in
 * its place, and the backing files go once no link is left on them. Guest paths that are bind
 * targets are not walked. migrate checks the space first (the copies plus 128 MB spare), tells
 * `onStart` how many links it will convert and runs `sync` when done.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProotLinkMigrator {
    public final File root;
    public final Function0 sync;
    public final List<String> bindTargets;

    public ProotLinkMigrator(File root, Function0 sync, List bindTargets, Object reserved, Object reserved2, int defaults) {
        this.root = root;
        this.sync = sync;
        this.bindTargets = bindTargets;
    }

    /** Whether the root holds any link PRoot made for a hard link. */
    public static boolean hasLinks(File root) throws IOException {
        return !new ProotLinkMigrator(root, null, new ArrayList<>(), null, null, 0).collect().isEmpty();
    }

    /** The PRoot links under root, each as {link, backing file}. */
    public List<Path[]> collect() throws IOException {
        String base = root.getCanonicalPath();
        List<Path[]> links = new ArrayList<>();
        collect(new File(base), base, links);
        return links;
    }

    private void collect(File file, String base, List<Path[]> links) throws IOException {
        Path path = file.toPath();
        if (Files.isSymbolicLink(path)) {
            Path target = Files.readSymbolicLink(path);
            if (target.getFileName() == null || !target.getFileName().toString().startsWith(".l2s.")) return;
            Path backing;
            if (!target.isAbsolute()) {
                backing = path.resolveSibling(target);
            } else if (target.startsWith(base)) {
                backing = target;
            } else {
                backing = new File(base, target.toString()).toPath();
            }
            if (Files.isRegularFile(backing)) links.add(new Path[]{path, backing});
            return;
        }
        if (!file.isDirectory()) return;
        String guestPath = file.getPath().length() == base.length() ? "/" : file.getPath().substring(base.length());
        if (!guestPath.equals("/") && bindTargets.contains(guestPath)) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) collect(child, base, links);
        }
    }

    public static MigrationResult migrate(ProotLinkMigrator migrator, Function1 onStart, int defaults) throws IOException {
        List<Path[]> links = migrator.collect();
        long need = 0L;
        for (Path[] link : links) need += Files.size(link[1]);
        long free = migrator.root.getUsableSpace();
        if (!links.isEmpty() && need + 134217728L > free) return new NotEnoughSpaceException(need, free);
        if (!links.isEmpty()) onStart.invoke(links.size());
        Set<Path> backingFiles = new LinkedHashSet<>();
        for (Path[] link : links) {
            Path copy = link[0].resolveSibling(link[0].getFileName() + ".l2s-copy");
            Files.copy(link[1], copy, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            Files.move(copy, link[0], StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            backingFiles.add(link[1]);
        }
        for (Path backing : backingFiles) {
            // The backing file and PRoot's link-count entries beside it (".l2s.<name>NNNN.NNNN").
            File[] siblings = backing.getParent().toFile().listFiles();
            if (siblings == null) continue;
            for (File sibling : siblings) {
                String name = sibling.getName();
                if (name.equals(backing.getFileName().toString()) || name.startsWith(backing.getFileName() + ".")) {
                    Files.deleteIfExists(sibling.toPath());
                }
            }
        }
        migrator.sync.invoke();
        return new MigrationSuccess(links.size());
    }
}
