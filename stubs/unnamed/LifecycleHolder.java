/*
 * An AndroidX LifecycleOwner under an R8 name: a thin subtype, so what is typed with this name is a
 * LifecycleOwner.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleHolder extends LifecycleOwner {
}
