/*
 * Builds window insets by collecting values in a platform WindowInsets.Builder and wrapping the
 * built platform insets as an InsetsCompat. Each setter converts an InsetsValue to platform insets
 * before handing it to the builder. build then copies the per-builder state held by the superclass
 * onto the result's impl.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderImpl extends InsetsBuilder {

    public final WindowInsets.Builder builder;

    public InsetsBuilderImpl() {
        this.builder = InsetsBuilderCompat.newBuilder();
    }

    public InsetsBuilderImpl(InsetsCompat insets) {
        super(insets);

        WindowInsets platformInsets = insets.toWindowInsets();
        // Starts from a copy of the given insets when they convert to platform insets. A null
        // conversion falls back to an empty builder.
        this.builder = platformInsets != null ? InsetsBuilderCompat.newBuilderFrom(platformInsets) : InsetsBuilderCompat.newBuilder();
    }

    @Override
    public InsetsCompat build() {
        InsetsCompat result;

        // Inset types must be applied before builder.build(), or the built platform insets would
        // not include them.
        this.applyInsetTypes();
        result = InsetsCompat.fromWindowInsets(this.builder.build(), null);

        InsetsImpl impl = result.impl;
        impl.setOverriddenInsets(this.overriddenInsets);
        // Root insets are always cleared on the result. Overridden insets, root state and
        // visibility state come from this builder.
        impl.setRootInsets(null);
        impl.setRootState(this.rootState);
        impl.setVisibilityState(this.visibilityState);

        return result;
    }

    @Override
    public void setSystemWindowInsets(InsetsValue insets) {
        InsetsBuilderCompat.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(InsetsValue insets) {
        InsetsBuilderCompat.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(InsetsValue insets) {
        PlatformCompat.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setMandatorySystemGestureInsets(InsetsValue insets) {
        InsetsBuilderCompat.setMandatorySystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

}
