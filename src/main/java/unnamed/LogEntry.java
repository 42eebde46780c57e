/*
 * One line of the runtime log: its sequence number, time, source ("system", "stdout", "stderr"),
 * text, and the bytes written to the log file. Engine output is droppable when the write buffer
 * is full; the app's own lines are not.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LogEntry {
    public final long seq;
    public final long time;
    public final String source;
    public final String text;
    public final byte[] bytes;
    public final boolean droppable;

    public LogEntry(long seq, long time, String source, String text, String raw) {
        this.seq = seq;
        this.time = time;
        this.source = source;
        this.text = text;
        this.bytes = (time + " " + source + " " + raw + "\n").getBytes(StandardCharsets.UTF_8);
        this.droppable = !"system".equals(source);
    }

    public Object render() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("seq", seq);
        map.put("time", time);
        map.put("source", source);
        map.put("text", text);
        return map;
    }
}
