/*
 * Told a map whenever it changes (TaskRunnable2 kind 13 hands one map to each listener in turn).
 */
package unnamed;

import java.util.Map;

public interface MapListener {
    void onChanged(Map map);
}
