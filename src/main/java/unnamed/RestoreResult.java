/*
 * How one plugin set differs from another (SetDiffer.diff(before, after)): the enabled bundles of
 * `before` that `after` still has installed at the same version (retained), the bundles only
 * `after` enables (added), the retained ones `after` doesn't enable (removed), the ones installed
 * at another version (changed), and whether the title, the enabled order and the settings layer
 * differ. Restoring `before` over `after` enables the retained bundles (`bundles`); disabled,
 * enabled and settingsRestored tell what it did.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RestoreResult {
    public final List retained;
    public final List added;
    public final List removed;
    public final List changed;
    public final boolean titleChanged;
    public final boolean orderChanged;
    public boolean bundlesChanged;
    public List bundles;
    public boolean patchChanged;
    public List disabled;
    public ArrayList enabled;
    public boolean settingsRestored;

    public RestoreResult(List retained, List added, List removed, List changed, boolean titleChanged, boolean orderChanged) {
        this.retained = retained;
        this.added = added;
        this.removed = removed;
        this.changed = changed;
        this.titleChanged = titleChanged;
        this.orderChanged = orderChanged;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("retained", retained);
        map.put("added", added);
        map.put("removed", removed);
        map.put("changed", changed);
        map.put("titleChanged", titleChanged);
        map.put("orderChanged", orderChanged);
        map.put("settingsChanged", patchChanged);
        return map;
    }

    /** What a restore did, for its caller. */
    public Map<String, Object> summary() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("disabled", disabled);
        map.put("enabled", enabled);
        map.put("settingsRestored", settingsRestored);
        return map;
    }
}
