/*
 * Stand-in for AndroidX's Fragment (androidx.fragment isn't served), with the one member ModuleInvoker
 * calls: the store that keeps the fragment's view models by key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FragmentHost {
    private final Map<String, Object> viewModelStore = new HashMap<>();

    public Map<String, Object> getViewModelStore() {
        return viewModelStore;
    }
}
