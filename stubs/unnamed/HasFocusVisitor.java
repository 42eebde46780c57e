/*
 * Stand-in for the View::hasFocus visitor of Flutter's ViewUtils (the Flutter embedding isn't served).
 */
package unnamed;

import android.view.View;

public final class HasFocusVisitor {
    public boolean visit(View view) {
        return view.hasFocus();
    }
}
