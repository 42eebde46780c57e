/*
 * Stand-in for Flutter's ViewUtils.traverseHierarchy (the Flutter embedding isn't served): whether the
 * visitor accepts the root or any view below it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class FocusUtils {
    public static boolean containsFocus(View root, HasFocusVisitor visitor) {
        if (root == null) {
            return false;
        }
        if (visitor.visit(root)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsFocus(group.getChildAt(i), visitor)) {
                    return true;
                }
            }
        }
        return false;
    }
}
