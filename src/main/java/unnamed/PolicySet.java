/*
 * The phone-control policies the user set (getPolicies / setPolicies), as a map of policy name to
 * value; stored as JSON under "policies" in the controller's preferences.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PolicySet {
    public static final PolicySet DEFAULT = new PolicySet(Collections.emptyMap());

    public final Map<String, Object> state;

    public PolicySet(Map<String, Object> state) {
        this.state = Collections.unmodifiableMap(new LinkedHashMap<>(state));
    }

    public final Map<String, Object> toSerializable() {
        return new LinkedHashMap<>(state);
    }
}
