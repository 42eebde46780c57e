/*
 * Answers a reply with a map, on the thread it is posted to (kind 3: pinned-shortcut results).
 */
package unnamed;

import java.util.Map;

public final class MapDelivery implements Runnable {
    public final MethodResult sink;
    public final Map map;
    public final int kind;

    public MapDelivery(MethodResult sink, Map map, int kind) {
        this.sink = sink;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void run() {
        sink.success(map);
    }
}
