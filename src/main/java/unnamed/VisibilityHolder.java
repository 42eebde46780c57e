/*
 * Holds the self-check session a target activity's view reports its detachment to.
 */
package unnamed;

public final class VisibilityHolder {
    public final SelfCheckSession session;

    public VisibilityHolder(SelfCheckSession session) {
        this.session = session;
    }
}
