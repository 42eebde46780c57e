/*
 * A plugin job that processes one file and reports to an event sink (TaskRunnable3 kind 0 runs it);
 * the plugin that does it isn't in these files.
 */
package unnamed;

import java.io.File;

public interface FileProcessor {
    void process(File file, String first, String second, EventSink sink, boolean flag);
}
