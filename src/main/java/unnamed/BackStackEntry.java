/*
 * Multi-form entry whose constructors set kind and fill the shared fields differently: from a host
 * with an empty list and index -1, from a host and key event with index set to the host's item
 * count, empty, or from a parent entry. build makes the parent-based form from this one.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

public final class BackStackEntry {

  /** Selects which form this entry takes, including its toString. */
  public final int kind;

  public Object data;

  public int index;

  public Object owner;

  public boolean enabled;

  public BackStackEntry(final Host host) {
    this.kind = 0;
    this.data = new ArrayList<>();
    this.index = -1;
    this.owner = host;
  }

  public BackStackEntry build() {
    Require.checkArgument((ExecuteParameter) data != null, "execute parameter required");
    return new BackStackEntry(this, (FeatureInfo[]) owner, enabled, index);
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 0:
        final StringBuilder sb = new StringBuilder(128);
        sb.append("BackStackEntry{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        // Index -1, as set by the host constructor, omits the suffix, giving just the hex identity
        // hash in braces.
        if (index >= 0) {
          sb.append(" #");
          sb.append(index);
        }
        return sb.append("}").toString();
      default:
        return super.toString();
    }
  }

  public BackStackEntry(final BackStackEntry parent, final FeatureInfo[] extensions, final boolean flag, final int position) {
    kind = 3;
    owner = parent;
    this.data = extensions;
    // enabled is true only when extensions exist and flag is set.
    this.enabled = (extensions != null && flag);
    this.index = position;
  }

  public BackStackEntry() {
    kind = 2;
  }

  public BackStackEntry(Host host, KeyEvent keyEvent) {
    kind = 1;
    owner = host;
    index = ((HostItem[]) host.items).length;
    enabled = false;
    data = keyEvent;
  }
}
