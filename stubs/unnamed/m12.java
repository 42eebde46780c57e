/*
 * Stand-in for protobuf-lite's SmallSortedMap under its R8 name: the map behind an extension set.
 * a holds the first entries in key order, b the overflow ones and e the overflow in descending
 * order; c marks it frozen (b and e are then read-only).
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class m12 extends AbstractMap {
    public final List a = new ArrayList();
    public Map b = Collections.emptyMap();
    public boolean c;
    public Map e = Collections.emptyMap();

    public static m12 f() {
        return new m12();
    }

    public Map.Entry c(int index) {
        return (Map.Entry) this.a.get(index);
    }

    public Set d() {
        return this.b.isEmpty() ? Collections.emptySet() : this.b.entrySet();
    }

    @Override
    public Set entrySet() {
        Set entries = new LinkedHashSet(this.a);
        entries.addAll(d());
        return Collections.unmodifiableSet(entries);
    }
}
