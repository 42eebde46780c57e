/*
 * Diagnostic evidence on disk: one file of JSON lines per known key in the store's directory, the
 * newest 50 entries kept. Callers hold DiagnosticEvidence.LOCK around reads and writes.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class EvidenceStore {
    public static final Set<String> knownKeys = new LinkedHashSet<>(Arrays.asList("appErrors", "voiceStages"));

    public final File dir;

    public EvidenceStore(File dir) {
        this.dir = dir;
    }

    /** The entries stored under key, oldest first; none when nothing was stored. */
    public List<Map<String, Object>> read(String key) throws Exception {
        File file = new File(dir, key + ".jsonl");
        List<Map<String, Object>> entries = new ArrayList<>();
        if (!file.isFile()) return entries;
        for (Object line : FileIo.readLines(file)) {
            if (((String) line).isEmpty()) continue;
            JSONObject entry = new JSONObject((String) line);
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            for (java.util.Iterator<String> names = entry.keys(); names.hasNext(); ) {
                String name = names.next();
                map.put(name, entry.isNull(name) ? null : entry.get(name));
            }
            entries.add(map);
        }
        return entries;
    }

    public void append(String key, Map<String, Object> entry) throws Exception {
        dir.mkdirs();
        File file = new File(dir, key + ".jsonl");
        List<String> lines = file.isFile() ? new ArrayList<>(FileIo.readLines(file)) : new ArrayList<>();
        lines.add(new JSONObject(entry).toString());
        List<String> kept = lines.subList(Math.max(0, lines.size() - 50), lines.size());
        FileIo.writeText(file, String.join("\n", kept) + "\n");
    }
}
