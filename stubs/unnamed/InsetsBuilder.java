/*
 * Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl (AndroidX core isn't served): the state
 * a builder of compat insets keeps beside its platform builder. overriddenInsets holds insets set per
 * type, in WindowInsetsCompat.Type order (index 4 system gestures, 5 mandatory system gestures).
 */
package unnamed;

public abstract class InsetsBuilder {
    public final InsetsCompat insets;
    public InsetsValue[] overriddenInsets;
    public InsetsValue rootState;
    public int visibilityState;

    public InsetsBuilder() {
        this.insets = null;
    }

    public InsetsBuilder(InsetsCompat insets) {
        this.insets = insets;
    }

    /** Hands the insets set per type to the builder before it builds. */
    protected final void applyInsetTypes() {
        InsetsValue[] types = this.overriddenInsets;
        if (types == null) {
            return;
        }
        if (types[4] != null) {
            setSystemGestureInsets(types[4]);
        }
        if (types[5] != null) {
            setMandatorySystemGestureInsets(types[5]);
        }
    }

    public abstract InsetsCompat build();

    public abstract void setSystemWindowInsets(InsetsValue insets);

    public abstract void setStableInsets(InsetsValue insets);

    public abstract void setSystemGestureInsets(InsetsValue insets);

    public abstract void setMandatorySystemGestureInsets(InsetsValue insets);
}
