/*
 * One item of the pet's radial menu: its id, label, optional icon, whether the label is emphasized,
 * and what choosing it does. The last constructor argument marks, bit by bit, the arguments left at
 * their defaults (bit 2 the icon, bit 3 emphasized).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MenuRow {
    public final String id;
    public final String label;
    public final MenuIcon icon;
    public final boolean emphasized;
    public final Function0 action;

    public MenuRow(String id, String label, MenuIcon icon, Boolean emphasized, Function0 action, int defaults) {
        id.getClass();
        label.getClass();
        action.getClass();
        this.id = id;
        this.label = label;
        this.icon = (defaults & 4) != 0 ? null : icon;
        this.emphasized = (defaults & 8) == 0 && emphasized != null && emphasized;
        this.action = action;
    }
}
