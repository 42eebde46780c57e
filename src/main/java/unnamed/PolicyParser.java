/*
 * Applies a setPolicies request to the current policies: every key a String, every value a
 * Boolean. Gives null, leaving the policies as they are, for a malformed or empty request, for
 * one that changes nothing, and while a phone task is running (anyActive).
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class PolicyParser {
    private PolicyParser() {
    }

    public static PolicySet merge(Map request, PolicySet current, Function0 anyActive) {
        if (request == null || request.isEmpty()) {
            return null;
        }
        LinkedHashMap<String, Object> merged = new LinkedHashMap<>(current.state);
        for (Object o : request.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (!(entry.getKey() instanceof String) || !(entry.getValue() instanceof Boolean)) {
                return null;
            }
            merged.put((String) entry.getKey(), entry.getValue());
        }
        if (merged.equals(current.state) || Boolean.TRUE.equals(anyActive.invoke())) {
            return null;
        }
        return new PolicySet(merged);
    }
}
