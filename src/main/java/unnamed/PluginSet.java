/*
 * The engine's plugin set, as its profile's package.json holds it: the installed bundles with their
 * versions (`dependencies`, so `keys` are the installed names), the enabled bundles in their order
 * (`dsh.profile.bundles`), the profile title (`dsh.profile.title`), and the settings layer
 * (cordis.patch.yml, null when there is none).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PluginSet {
    public final LinkedHashMap<String, String> values;
    public final Set<String> keys;
    public final List<String> order;
    public final String title;
    public final String patchYaml;

    public PluginSet(LinkedHashMap<String, String> values, List<String> order, String title, String patchYaml) {
        this.values = values;
        this.keys = values.keySet();
        this.order = order;
        this.title = title;
        this.patchYaml = patchYaml;
    }

    /** Reads `dependencies`, `bundles` and `title` from json (a package.json or a saved set). */
    public static PluginSet of(JSONObject dependencies, JSONArray bundles, String title, String patchYaml) {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        if (dependencies != null) {
            for (Iterator<String> names = dependencies.keys(); names.hasNext(); ) {
                String name = names.next();
                values.put(name, dependencies.optString(name));
            }
        }
        List<String> order = new ArrayList<>();
        for (int i = 0; bundles != null && i < bundles.length(); i++) order.add(bundles.optString(i));
        return new PluginSet(values, order, title, patchYaml);
    }
}
